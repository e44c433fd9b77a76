/* Stand-in for Google Play services' MobileAds: the ad service is not available here.
 * initialize does nothing; each rewarded video instance is a new local stand-in. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context pContext, String pAppId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context pContext) {
        return new StandInRewardedVideoAd();
    }
}
