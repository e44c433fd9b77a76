/*
 * Declares ad operations: hiding or showing a banner, and showing an interstitial that reports
 * through a YELAdController.OnInterstitial listener.
 */
package com.zalratra.yourelinkapplication.interfaces;

import com.zalratra.yourelinkapplication.classes.YELAdController;

public interface YELAdInterface {
    public void hideBannerAd();
    public void showBannerAd();
    public void showInterstitialAd(YELAdController.OnInterstitial pOnInterstitial);
}
