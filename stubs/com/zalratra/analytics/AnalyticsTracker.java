/* Stand-in for the analytics service's tracker: the service is not here.
 * Each tracked event is only written to the log. */
package com.zalratra.analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    public AnalyticsTracker(Context pContext) {
    }

    public void trackEvent(String pScreen, String pCategory, String pAction, String pLabel) {
        Log.i(TAG, "screen=" + pScreen + " category=" + pCategory + " action=" + pAction
                + " label=" + pLabel);
    }
}
