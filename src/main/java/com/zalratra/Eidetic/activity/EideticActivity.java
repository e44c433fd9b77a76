/*
 * EideticActivity holds the analytics tracker and ads manager for each screen, made in onCreate. A
 * subclass must call super.onCreate before using getAnalytics or showInterstitial, or it gets
 * null. Every activity result is also passed on to the play service, and the splash title goes to
 * SplashActivity through a static field.
 */
package com.zalratra.Eidetic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalratra.Eidetic.YELFunctions.Intents;
import com.zalratra.Eidetic.YELFunctions.MobileAdsManager;
import com.zalratra.Eidetic.app.EideticApplication;
import com.zalratra.analytics.AnalyticsTracker;
import com.zalratra.yellibmyapps.YELLibMyApps;

/**
 * Base of every screen: analytics, the maker's apps, the interstitial ad and the splash screen.
 */
public class EideticActivity extends AppCompatActivity {

    private static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    private AnalyticsTracker mAnalytics;
    private MobileAdsManager mMobileAdsManager;

    public interface OnInsterstitial {
        void onDone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAnalytics = new AnalyticsTracker(this);
        mMobileAdsManager = new MobileAdsManager(this, ADMOB_APP_ID);
        // An interstitial is requested as each screen is created, so one can be loaded before
        // showInterstitial asks for it.
        mMobileAdsManager.createInterstitialAd(this, INTERSTITIAL_AD_UNIT_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with its codes, whatever activity produced it. A subclass
        // overriding this must call super, or the play service never sees the result.
        getApp().getPlayService(this).reset(requestCode, resultCode);
    }

    public EideticApplication getApp() {
        // The cast holds only while the manifest names EideticApplication as the application
        // class; otherwise it throws ClassCastException.
        return (EideticApplication) getApplication();
    }

    public AnalyticsTracker getAnalytics() {
        return mAnalytics;
    }

    public YELLibMyApps getMyApps() {
        return getApp().getMyApps(this);
    }

    /**
     * onDone runs once the ad is closed, or at once when no ad was ready.
     */
    public void showInterstitial(final OnInsterstitial pOnInsterstitial) {
        // Only onAdClosed reaches pOnInsterstitial. The load, failure, open and leave events are
        // ignored here.
        mMobileAdsManager.showInterstitialAd(new MobileAdsManager.InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                pOnInsterstitial.onDone();
            }
        });
    }

    public void showSplashScreen(String pTitle) {
        // SplashActivity reads this static field in its own onCreate, so it must be set before the
        // splash starts. A later call overwrites it for any splash not yet created.
        SplashActivity.mTitle = pTitle;
        Intents.showSplashActivity(this);
    }
}
