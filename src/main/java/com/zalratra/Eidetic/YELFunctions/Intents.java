/*
 * Static helpers that start the app's screens, open store pages, send a share email, and show the
 * volume and Google Play sign-in dialogs. The volume picker turns a list position into a
 * percentage stored under "volume" and reports it through OnSetVolumeControl. The sign-in dialog
 * can show a level reached, checks the network, starts the sign-in through the application's play
 * service, and records the result under "AutoSignin". Several helpers cast the Context they
 * receive to Activity, so they need an Activity context.
 */
package com.zalratra.Eidetic.YELFunctions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.zalratra.Eidetic.R;
import com.zalratra.Eidetic.activity.ChallengesActivity;
import com.zalratra.Eidetic.activity.GameActivity;
import com.zalratra.Eidetic.activity.SplashActivity;
import com.zalratra.Eidetic.activity.SurvivalActivity;
import com.zalratra.Eidetic.app.EideticApplication;
import com.zalratra.yellibbaselibrary.YELMenu;
import com.zalratra.yellibbaselibrary.YELShare;
import com.zalratra.yellibbaselibrary.YELTools;
import com.zalratra.yellibplayservice.YELLibPlayService;

import java.util.ArrayList;

public class Intents {

	/**
	 * Survival and challenges launches pass these values as request codes, while the splash and
	 * game launches pass literal codes instead.
	 */
	public static final int SHOW_GAME_SCREEN = 0;
	public static final int SHOW_SPLASH_SCREEN = 1;
	public static final int SHOW_CHALLENGES_SCREEN = 2;
	public static final int SHOW_SURVIVAL_SCREEN = 3;
	public static final int SHOW_GAMEOVER_SCREEN = 4;

	public static void showSplashActivity(Activity activity) {

		Intent mIntent = new Intent(activity, SplashActivity.class);
		activity.startActivityForResult(mIntent, 9901);

	}

	public static void showGameActivity(Activity activity) {

		Intent mIntent = new Intent(activity, GameActivity.class);
		activity.startActivityForResult(mIntent, 5601);

	}

	public static void showSurvivalActivity(Context pContext, int gameType) {

		Intent mIntent = new Intent(pContext, SurvivalActivity.class);
		// The chosen mode travels as the "gameType" extra. The cast below throws
		// ClassCastException if the context is not an Activity.
		mIntent.putExtra("gameType", gameType);
		((Activity) pContext).startActivityForResult(mIntent, SHOW_SURVIVAL_SCREEN);

	}

	public static void showChallengesActivity(Context pContext) {

		Intent mIntent = new Intent(pContext, ChallengesActivity.class);
		((Activity) pContext).startActivityForResult(mIntent, SHOW_CHALLENGES_SCREEN);

	}

	public static void shareApp(Context pContext) {

		// The email subject and body come from string resources, so they follow the device's
		// locale.
		YELShare.SendEmail(pContext, "", pContext.getResources().getString(R.string.st_share_title), pContext.getResources().getString(R.string.st_share_content));

	}

	/**
	 * Opens the store's list of the maker's apps; the store is the host's.
	 */
	public static void showMoreApps(Activity activity) {

		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Zalratra")));

	}

	public static void rateUs(Activity activity) {

		// The store page is built from the app id resource, so it follows whatever id that
		// resource holds.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getResources().getString(R.string.app_id))));

	}

	public static void showVolumeControl(Context pContext, final OnSetVolumeControl pOnSetVolumeControl) {

		final YELTools tools = new YELTools(pContext);
		final ArrayList<String> data = new ArrayList<String>();
		// Starts at 50 when nothing is stored. Dividing by 10 picks the list entry, so 50 selects
		// "50%" and a stored 37 selects "30%".
		int volume = tools.GetInteger("volume", 50);

		// Entry i stands for i times 10 percent: 11 entries cover 0 to 100.
		data.add("No sound");
		data.add("10%");
		data.add("20%");
		data.add("30%");
		data.add("40%");
		data.add("50%");
		data.add("60%");
		data.add("70%");
		data.add("80%");
		data.add("90%");
		data.add("100%");

		YELMenu.showPopupRadioButtons(pContext, "Volume", data, volume / 10, new YELMenu.OnShowPopupRadioSelection() {

			@Override
			public boolean onOKClicked(DialogInterface dialog, int which) {
				return false;
			}

			@Override
			public boolean onCancelClicked(DialogInterface dialog) {
				return false;
			}

			@Override
			public boolean onSelectionClick(DialogInterface dialog, int which) {

				// A tap saves at once; for example, the eighth entry (which = 7) stores 70. The OK
				// and Cancel handlers above save nothing.
				int volume = which * 10;
				tools.SetSettings("volume", volume);

				if (pOnSetVolumeControl != null) {
					pOnSetVolumeControl.onVolumeSet(volume);
				}

				return false;
			}
		});

	}

	/**
	 * Lets the caller apply a new volume, from 0 to 100 in steps of 10, as soon as it is picked.
	 */
	public interface OnSetVolumeControl {
		public void onVolumeSet(int volume);
	}

	public static void showSignIn(final Context pContext) {
		// Passes no level, so the congratulations panel stays hidden, and passes no callback.
		showSignIn(pContext, "", null);
	}

	public static void showSignIn(final Context pContext, String level, final OnSignInResponse pOnSignInResponse) {

		// The cast to Activity is needed to reach its layout inflater.
		View view = ((Activity) pContext).getLayoutInflater().inflate(R.layout.dialog_signin, null);

		AlertDialog.Builder dialog = new AlertDialog.Builder(pContext);
		dialog.setTitle("Connect to Google Play Service");
		dialog.setView(view);

		final AlertDialog signInDialog;
		// show() returns the dialog, which both buttons later dismiss.
		signInDialog = dialog.show();

		final EideticApplication app = (EideticApplication) pContext.getApplicationContext();
		LinearLayout llCongratulations = view.findViewById(R.id.llCongratulations);

		if (!level.isEmpty()) {
			TextView tvAchievement = view.findViewById(R.id.tvAchievement);
			// The level is wrapped in a bold tag and rendered through Html.fromHtml after the
			// localized prefix.
			tvAchievement.setText(Html.fromHtml(pContext.getResources().getString(R.string.you_just_achieved_level) + " <B>" + level + "</B>"));
			llCongratulations.setVisibility(View.VISIBLE);
		} else {
			llCongratulations.setVisibility(View.GONE);
		}

		Button sign_in_button = view.findViewById(R.id.sign_in_button);
		sign_in_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a network connection only a toast appears and the dialog stays open.
				if (app.getTools().isNetworkAvailable() == false) {
					Toast.makeText(pContext, "Internet connection is required.", Toast.LENGTH_SHORT).show();
				} else {
					app.getPlayService(pContext).signIn(new YELLibPlayService.OnSignInListener() {

						@Override
						public void onSuccessful() {
							// "1" records a successful sign-in and "0" records a failed one under
							// the same key.
							app.getTools().SetSettings("AutoSignin", "1");
							Toast.makeText(pContext, "You are now signed in.", Toast.LENGTH_SHORT).show();
							if (pOnSignInResponse != null)
								pOnSignInResponse.onConnected();
						}

						@Override
						public void onFailed(ConnectionResult connectionResult) {
							app.getTools().SetSettings("AutoSignin", "0");
							if (pOnSignInResponse != null)
								pOnSignInResponse.onCancel();
						}
					});
					// The dialog closes as soon as sign-in starts, before either result callback
					// runs.
					signInDialog.dismiss();
				}
			}
		});

		Button btnCancel = view.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling reports onCancel, the same callback a failed sign-in uses.
				if (pOnSignInResponse != null)
					pOnSignInResponse.onCancel();
				signInDialog.dismiss();
			}
		});

	}

	/**
	 * onConnected runs after a successful sign-in. onCancel runs after a failure or when the user
	 * presses Cancel.
	 */
	public interface OnSignInResponse {
		public void onConnected();

		public void onCancel();
	}
}
