/*
 * Tests MobileAdsManager's interstitial and rewarded-video wrappers. Each callback is recorded as
 * a word in a `Log`, so the tests can check callback order. An ad must be created before it is
 * shown, and each show reloads the ad so that a second show plays too. Reflection clears an ad's
 * private loaded flag to simulate a first load that failed.
 */
package com.zalratra.Eidetic.YELFunctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MobileAdsManagerTest {

    private Activity activity;
    private MobileAdsManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new MobileAdsManager(activity, "app");
    }

    @Test
    public void interstitialPlaysAndReloads() {
        manager.createInterstitialAd(activity, "unit");
        Log log = new Log();
        assertTrue(manager.showInterstitialAd(log));
        // The reload happens while the ad is on screen, so "loaded" comes between opened and
        // closed.
        assertEquals("opened loaded closed ", log.text);
        Log again = new Log();
        assertTrue(manager.showInterstitialAd(again));
        assertEquals("opened loaded closed ", again.text);
    }

    @Test
    public void interstitialWithoutReadyAdClosesAtOnce() {
        manager.createInterstitialAd(activity, "unit");
        final Log inner = new Log();
        final boolean[] shown = {true};
        // While the first ad is on screen it is used up and not yet reloaded.
        manager.showInterstitialAd(new Log() {
            @Override
            public void onAdOpened() {
                // A second show requested while the first ad is still open finds no ready ad. It
                // returns false, and its listener is only told "closed".
                shown[0] = manager.showInterstitialAd(inner);
            }
        });
        assertFalse(shown[0]);
        assertEquals("closed ", inner.text);
    }

    @Test
    public void rewardedVideoPlaysAndReloads() {
        manager.createRewardedVideoAd(activity, "unit");
        for (int i = 0; i < 2; i++) {
            Log log = new Log();
            manager.showRewardedVideoAd(log);
            // The reward is reported as type "reward" with amount 1, and a reload precedes the
            // close on every round.
            assertEquals("opened started completed reward:1 loaded closed ", log.text);
        }
    }

    @Test
    public void adsWhoseFirstLoadFailedAreRequestedAgainOnShow() throws Exception {
        manager.createInterstitialAd(activity, "unit");
        manager.createRewardedVideoAd(activity, "unit");
        // A load that fails before any show leaves the ad not ready, with no listener told.
        failFirstLoad("mInterstitialAd");
        failFirstLoad("mRewardedVideoAd");

        // A show whose ad is not loaded returns false and requests the ad again, so the next show
        // succeeds.
        assertFalse(manager.showInterstitialAd(new Log()));
        assertTrue(manager.showInterstitialAd(new Log()));
        // The first rewarded show only triggers the reload. The second show is the one that must
        // play in full.
        manager.showRewardedVideoAd(new Log());
        Log log = new Log();
        manager.showRewardedVideoAd(log);
        assertEquals("opened started completed reward:1 loaded closed ", log.text);
    }

    /**
     * Fetches the named ad object from the manager and sets its private mLoaded field to false.
     */
    private void failFirstLoad(String pAd) throws Exception {
        Object ad = Board.get(manager, pAd);
        Field loaded = ad.getClass().getDeclaredField("mLoaded");
        loaded.setAccessible(true);
        loaded.setBoolean(ad, false);
    }

    /**
     * Implements both listener interfaces. The two kinds of ad use the same words, so one expected
     * string works for either kind.
     */
    private static class Log implements MobileAdsManager.InterstitialAdListener, MobileAdsManager.RewardedVideoListener {
        String text = "";

        public void onAdLoaded() { text += "loaded "; }
        public void onAdFailedToLoad(int i) { text += "failed "; }
        public void onAdOpened() { text += "opened "; }
        public void onAdLeftApplication() { text += "left "; }
        public void onAdClosed() { text += "closed "; }
        public void onRewardedVideoAdLoaded() { text += "loaded "; }
        public void onRewardedVideoAdOpened() { text += "opened "; }
        public void onRewardedVideoStarted() { text += "started "; }
        public void onRewardedVideoAdClosed() { text += "closed "; }
        public void onRewarded(RewardItem item) { text += item.getType() + ":" + item.getAmount() + " "; }
        public void onRewardedVideoAdLeftApplication() { text += "left "; }
        public void onRewardedVideoAdFailedToLoad(int i) { text += "failed "; }
        public void onRewardedVideoCompleted() { text += "completed "; }
    }
}
