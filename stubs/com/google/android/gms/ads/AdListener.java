/* Stand-in for Google Play services' AdListener: the ad service is not available here.
 * Every callback is empty; callers override the ones they need. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int pErrorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
