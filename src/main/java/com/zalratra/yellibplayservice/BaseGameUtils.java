package com.zalratra.yellibplayservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Sign-in helpers for YELLibPlayService.
 */
public class BaseGameUtils {

	private static final String SIGN_IN_FAILED_TITLE = "Sign in failed";

	/**
	 * Builds, but does not show, a dialog with an OK button that only closes it.
	 */
	public static Dialog makeSimpleDialog(Activity pActivity, String pTitle, String pText) {
		return new AlertDialog.Builder(pActivity)
				.setTitle(pTitle)
				.setMessage(pText)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	/**
	 * Shows a "Sign in failed" dialog whose message is the string resource pErrorDescription.
	 * pRequestCode and pActResp are not used.
	 */
	public static void showActivityResultError(Activity pActivity, int pRequestCode, int pActResp, int pErrorDescription) {
		makeSimpleDialog(pActivity, SIGN_IN_FAILED_TITLE, pActivity.getString(pErrorDescription)).show();
	}

	/**
	 * Returns true when a resolution was started, whose result arrives in the activity's
	 * onActivityResult with pRequestCode. When the resolution intent was cancelled it reconnects
	 * pClient and returns false. Without a resolution it shows pFallbackErrorMessage and returns
	 * false.
	 */
	public static boolean resolveConnectionFailure(Activity pActivity, GoogleApiClient pClient, ConnectionResult pResult,
			int pRequestCode, String pFallbackErrorMessage) {
		if (pResult.hasResolution()) {
			try {
				pResult.startResolutionForResult(pActivity, pRequestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The intent was cancelled: try connecting again.
				pClient.connect();
				return false;
			}
		} else {
			makeSimpleDialog(pActivity, SIGN_IN_FAILED_TITLE, pFallbackErrorMessage).show();
			return false;
		}
	}
}
