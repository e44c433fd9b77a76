/* Stand-in for Google Play services' ConnectionResult: the Play services are not available here.
 * It holds an error code and, optionally, a PendingIntent that can resolve the error. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ConnectionResult {

    public static final int SIGN_IN_REQUIRED = 4;
    public static final int NETWORK_ERROR = 7;

    private final int mErrorCode;
    private final PendingIntent mResolution;

    public ConnectionResult(int pErrorCode) {
        this(pErrorCode, null);
    }

    public ConnectionResult(int pErrorCode, PendingIntent pResolution) {
        mErrorCode = pErrorCode;
        mResolution = pResolution;
    }

    public boolean hasResolution() {
        return mResolution != null;
    }

    /** Starts the resolution's intent for a result; does nothing when there is no resolution. */
    public void startResolutionForResult(Activity pActivity, int pRequestCode)
            throws IntentSender.SendIntentException {
        if (hasResolution()) {
            pActivity.startIntentSenderForResult(mResolution.getIntentSender(), pRequestCode, null,
                    0, 0, 0);
        }
    }
}
