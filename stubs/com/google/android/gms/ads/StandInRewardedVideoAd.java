/* Stand-in implementation of Google Play services' RewardedVideoAd: the ad service is not
 * available here. loadAd makes the ad ready at once; show() reports opened, started, completed,
 * rewarded (type "reward", amount 1) and closed. All callbacks run synchronously on the calling
 * thread. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class StandInRewardedVideoAd implements RewardedVideoAd {

    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    @Override
    public void loadAd(String pAdUnitId, AdRequest pAdRequest) {
        mLoaded = true;
        if (mListener != null) {
            mListener.onRewardedVideoAdLoaded();
        }
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener pListener) {
        mListener = pListener;
    }

    @Override
    public boolean isLoaded() {
        return mLoaded;
    }

    /** Does nothing when no ad is loaded. A shown ad is used up: loadAd is needed again. */
    @Override
    public void show() {
        if (!mLoaded) {
            return;
        }
        RewardedVideoAdListener listener = mListener;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new StandInRewardItem());
        }
        // Marked not loaded before the close, so a loadAd from onRewardedVideoAdClosed sticks.
        mLoaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdClosed();
        }
    }

    private static class StandInRewardItem implements RewardItem {

        @Override
        public String getType() {
            return "reward";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    }
}
