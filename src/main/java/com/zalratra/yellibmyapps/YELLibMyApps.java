package com.zalratra.yellibmyapps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalratra.yellibbaselibrary.YELTools;

/**
 * Helpers about the maker's apps. The context must be an Activity, since it shows dialogs and
 * starts the store page.
 */
public class YELLibMyApps {

	/** The reminder shows on every this many calls to showRateUsReminder. */
	public static final int RATE_US_REMINDER_INTERVAL = 5;

	/** YELTools setting counting calls since the reminder last showed. */
	private static final String SETTING_RATE_US_COUNT	= "RateUsCount";
	/** YELTools setting set to "1" once the user chose "Rate now" or "No, thanks". */
	private static final String SETTING_RATE_US_DONE	= "RateUsDone";

	Context mContext;

	private YELTools mTools;

	public interface OnRateUsReminderResponse {
		void onResponse(boolean isUserFavorable);
	}

	public YELLibMyApps(Context pContext) {
		mContext	= pContext;
		mTools		= new YELTools(pContext);
	}

	/**
	 * Counts the call and shows the rate-us dialog on every RATE_US_REMINDER_INTERVAL-th call,
	 * until the user has chosen "Rate now" or "No, thanks". Returns true only when the dialog was
	 * shown. pResponse (may be null) is told the user's answer: true for "Rate now", false for
	 * "Later" and "No, thanks". Dismissing the dialog otherwise reports nothing.
	 */
	public boolean showRateUsReminder(final String pAppName, final String pAppId, final OnRateUsReminderResponse pResponse) {
		if ("1".equals(mTools.GetString(SETTING_RATE_US_DONE, ""))) return false;

		int count = mTools.GetInteger(SETTING_RATE_US_COUNT, 0) + 1;
		if (count < RATE_US_REMINDER_INTERVAL) {
			mTools.SetSettings(SETTING_RATE_US_COUNT, count);
			return false;
		}
		// The count restarts, so "Later" (or no answer) asks again after another interval.
		mTools.SetSettings(SETTING_RATE_US_COUNT, 0);

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Rate " + pAppName);
		builder.setMessage("If you enjoy " + pAppName + ", please take a moment to rate it.");
		builder.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mTools.SetSettings(SETTING_RATE_US_DONE, "1");
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pAppId)));
				if (pResponse != null) pResponse.onResponse(true);
			}
		});
		builder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (pResponse != null) pResponse.onResponse(false);
			}
		});
		builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mTools.SetSettings(SETTING_RATE_US_DONE, "1");
				if (pResponse != null) pResponse.onResponse(false);
			}
		});
		builder.show();
		return true;
	}
}
