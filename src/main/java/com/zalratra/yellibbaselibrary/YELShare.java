package com.zalratra.yellibbaselibrary;

import android.content.Context;
import android.content.Intent;

public class YELShare {

	/**
	 * Opens a chooser of e-mail apps with the message filled in. pContext should be an Activity;
	 * any other context needs FLAG_ACTIVITY_NEW_TASK, which is not set here.
	 */
	public static void SendEmail(Context pContext, String pTo, String pSubject, String pBody) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { pTo });
		intent.putExtra(Intent.EXTRA_SUBJECT, pSubject);
		intent.putExtra(Intent.EXTRA_TEXT, pBody);
		pContext.startActivity(Intent.createChooser(intent, pSubject));
	}
}
