package com.zalratra.Eidetic.YELFunctions;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Holds one interstitial ad and one rewarded video ad. Each must be created before it is shown, or
 * its field is null.
 */
public class MobileAdsManager
{
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private String mRewardedVideoAdUnitId = null;

    private static final String TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String TEST_AD_UNIT_REWARDED_VIDEO_ID = "ca-app-pub-3940256099942544/5224354917";
    /**
     * When true, the test unit IDs replace the IDs passed in, for both ad types.
     */
    private static final Boolean USE_TEST_ADS = false;

    public MobileAdsManager(Context context, String admob_app_id)
    {
        MobileAds.initialize(context, admob_app_id);
    }

    public RewardedVideoAd getRewardedVideoAd()
    {
        return mRewardedVideoAd;
    }

    public void createRewardedVideoAd(Activity activity, String adUnitId)
    {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAdUnitId = adUnitId;
        reloadRewardedVideoAd();
    }

    /**
     * Requests the next rewarded video. It is called after a close, after each failed load, so a
     * failure triggers another request at once, and when a show finds no ad loaded.
     */
    private void reloadRewardedVideoAd()
    {
        if (USE_TEST_ADS)
        {
            mRewardedVideoAd.loadAd(TEST_AD_UNIT_REWARDED_VIDEO_ID, new AdRequest.Builder().build());
        }
        else
        {
            mRewardedVideoAd.loadAd(mRewardedVideoAdUnitId, new AdRequest.Builder().build());
        }
    }

    /**
     * Replaces the listener on every call, so only the latest caller gets events, including the
     * load result of the reload that follows a close. If no ad is loaded, another is requested,
     * since a load that failed before the first show had no listener to retry it, and the caller
     * gets onRewardedVideoAdClosed right away, so "closed" is the single end signal whether or
     * not an ad played.
     */
    public void showRewardedVideoAd(final RewardedVideoListener rewardedVideoListener)
    {
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
        {

            @Override
            public void onRewardedVideoAdLoaded()
            {
                rewardedVideoListener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdOpened()
            {
                rewardedVideoListener.onRewardedVideoAdOpened();
            }

            @Override
            public void onRewardedVideoStarted()
            {
                rewardedVideoListener.onRewardedVideoStarted();
            }

            @Override
            public void onRewardedVideoAdClosed()
            {
                // The next load starts before the caller is told of the close.
                reloadRewardedVideoAd();
                rewardedVideoListener.onRewardedVideoAdClosed();
            }

            @Override
            public void onRewarded(RewardItem rewardItem)
            {
                rewardedVideoListener.onRewarded(rewardItem);
            }

            @Override
            public void onRewardedVideoAdLeftApplication()
            {
                rewardedVideoListener.onRewardedVideoAdLeftApplication();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode)
            {
                reloadRewardedVideoAd();
                rewardedVideoListener.onRewardedVideoAdFailedToLoad(errorCode);
            }

            @Override
            public void onRewardedVideoCompleted()
            {
                rewardedVideoListener.onRewardedVideoCompleted();
            }
        });

        if (mRewardedVideoAd.isLoaded())
        {
            mRewardedVideoAd.show();
        }
        else
        {
            reloadRewardedVideoAd();
            rewardedVideoListener.onRewardedVideoAdClosed();
        }
    }

    public interface RewardedVideoListener{
        void onRewardedVideoAdLoaded();
        void onRewardedVideoAdOpened();
        void onRewardedVideoStarted();
        void onRewardedVideoAdClosed();
        void onRewarded(RewardItem rewardItem);
        void onRewardedVideoAdLeftApplication();
        void onRewardedVideoAdFailedToLoad(int i);
        void onRewardedVideoCompleted();
    }

    public void createInterstitialAd(Activity activity, String adUnitId)
    {
        // The unit ID has to be set before loadAd is called.
        mInterstitialAd = new InterstitialAd(activity);
        if (USE_TEST_ADS)
        {
            mInterstitialAd.setAdUnitId(TEST_AD_UNIT_ID);
        }
        else
        {
            mInterstitialAd.setAdUnitId(adUnitId);
        }
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns true only when an ad was shown. Otherwise another ad is requested, since a load that
     * failed before the first show had no listener to retry it, onAdClosed is called right away
     * and false is returned. The listener is attached only when an ad is shown.
     */
    public boolean showInterstitialAd(final InterstitialAdListener adListener)
    {
        boolean r = false;
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {
                    adListener.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i)
                {
                    // The same ad object is loaded again with a fresh request, after a failure and
                    // after a close.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    adListener.onAdFailedToLoad(i);
                }

                @Override
                public void onAdOpened()
                {
                    adListener.onAdOpened();
                }

                @Override
                public void onAdLeftApplication()
                {
                    adListener.onAdLeftApplication();
                }

                @Override
                public void onAdClosed()
                {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    adListener.onAdClosed();
                }
            });
            mInterstitialAd.show();
            r = true;
        }
        else
        {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            adListener.onAdClosed();
            r = false;
        }

        return r;
    }

    public interface InterstitialAdListener
    {
        void onAdLoaded();
        void onAdFailedToLoad(int i);
        void onAdOpened();
        void onAdLeftApplication();
        void onAdClosed();
    }
}
