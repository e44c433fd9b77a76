/* Stand-in for Google Play services' RewardedVideoAdListener: the ad service is not available
 * here. It receives the events of a rewarded video ad. */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem pRewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int pErrorCode);

    void onRewardedVideoCompleted();
}
