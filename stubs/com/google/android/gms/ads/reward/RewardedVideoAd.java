/* Stand-in for Google Play services' RewardedVideoAd: the ad service is not available here.
 * MobileAds.getRewardedVideoAdInstance returns the local implementation. */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void loadAd(String pAdUnitId, AdRequest pAdRequest);

    void setRewardedVideoAdListener(RewardedVideoAdListener pListener);

    boolean isLoaded();

    void show();
}
