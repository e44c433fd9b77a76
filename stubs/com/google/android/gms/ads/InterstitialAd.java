/* Stand-in for Google Play services' InterstitialAd: the ad service is not available here.
 * loadAd makes the ad ready at once; show() reports opened then closed. All callbacks run
 * synchronously on the calling thread. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context pContext) {
    }

    public void setAdUnitId(String pAdUnitId) {
    }

    public void setAdListener(AdListener pAdListener) {
        mAdListener = pAdListener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(AdRequest pAdRequest) {
        mLoaded = true;
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }

    /** Does nothing when no ad is loaded. A shown ad is used up: loadAd is needed again. */
    public void show() {
        if (!mLoaded) {
            return;
        }
        // Marked not loaded before the callbacks, so a loadAd from onAdClosed sticks.
        mLoaded = false;
        if (mAdListener != null) {
            mAdListener.onAdOpened();
        }
        if (mAdListener != null) {
            mAdListener.onAdClosed();
        }
    }
}
