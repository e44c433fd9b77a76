/*
 * Drives the launcher activity, MainActivitybackup, through Robolectric and checks what each menu
 * tap starts. Every test builds the activity with start(), which first requires it to be the
 * package's launch target, and most tests then read off the splash intent it starts on creation.
 * Taps go through click(), which builds the row view and fires the list's item click as a user tap
 * would. play() pairs a tap on the first entry with a faked game result. The reflection helpers
 * read the interstitial's listener out of the activity's ads manager, to see whether the manager
 * has hooked onto the ad.
 */
package com.zalratra.Eidetic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratra.Eidetic.R;
import com.zalratra.Eidetic.YELFunctions.Board;
import com.zalratra.Eidetic.YELFunctions.GameLogic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/**
 * The qualifiers fix a 360x640 dp screen, so the same layout resources are chosen on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainMenuTest {

    /**
     * Menu titles in adapter order; each one's index is the position the tests click, so
     * reordering the menu means reordering this array and the click positions below.
     */
    private static final String[] ENTRIES = {"Memory Challenge", "Follow Me", "Picture Challenge",
            "Survival Challenge", "Achievements", "More Free Apps", "Rate Us", "Share app"};

    /**
     * Board.fresh() is called before each test, so each one starts from the same Board state
     * whatever the previous test did.
     */
    @Before
    public void setUp() {
        Board.fresh();
    }

    /**
     * Resolves the launch intent the way the home screen would and asserts it names
     * MainActivitybackup, so a manifest change that moves the launcher fails here first; setup()
     * then takes the activity through create, start and resume.
     */
    private MainActivitybackup start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivitybackup.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivitybackup.class, launch).setup().get();
    }

    /**
     * getView with a null convertView inflates a fresh row, and the position is passed as the row
     * id too, so a handler that reads either value sees the same number.
     */
    private void click(MainActivitybackup pActivity, int pPosition) {
        ListView lvMenu = (ListView) pActivity.findViewById(R.id.lvMenu);
        lvMenu.performItemClick(lvMenu.getAdapter().getView(pPosition, null, lvMenu), pPosition, pPosition);
    }

    @Test
    public void launcherShowsTheSplashAndTheEightEntries() {
        MainActivitybackup activity = start();
        // Opening the menu alone must start the splash for a result; it is the first for-result
        // intent, so reading it here also takes it off the queue.
        ShadowActivity.IntentForResult splash = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SplashActivity.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals(9901, splash.requestCode);

        ListView lvMenu = (ListView) activity.findViewById(R.id.lvMenu);
        // The count is checked first, so a missing or extra row fails before the title loop
        // compares each row's tvTitle with ENTRIES in order.
        assertEquals(ENTRIES.length, lvMenu.getAdapter().getCount());
        for (int i = 0; i < ENTRIES.length; i++) {
            TextView tvTitle = (TextView) lvMenu.getAdapter().getView(i, null, lvMenu).findViewById(R.id.tvTitle);
            assertEquals(ENTRIES[i], tvTitle.getText().toString());
        }
    }

    @Test
    public void eachEntryDoesItsJob() {
        MainActivitybackup activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // Drops the splash intent started on creation, so the next for-result intent read is the
        // one the first tap starts.
        shadow.getNextStartedActivityForResult();

        // The first three rows all start GameActivity with request code 5601 and differ only in
        // the game type they store: row 0 stores 0, row 1 stores 2, row 2 stores 3.
        int[] gameTypes = {0, 2, 3};
        for (int i = 0; i < gameTypes.length; i++) {
            click(activity, i);
            ShadowActivity.IntentForResult game = shadow.getNextStartedActivityForResult();
            assertEquals(GameActivity.class.getName(), game.intent.getComponent().getClassName());
            assertEquals(5601, game.requestCode);
            assertEquals(gameTypes[i], GameLogic.getGameType(activity));
        }

        // Row 3 opens ChallengesActivity with a plain start rather than for a result, so it is
        // read from the started-activity queue.
        click(activity, 3);
        assertEquals(ChallengesActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Achievements need a signed-in player: without one a dialog says so.
        click(activity, 4);
        AlertDialog notSignedIn = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notSignedIn.isShowing());
        assertEquals("Not Signed In", shadowOf(notSignedIn).getTitle().toString());

        // Row 5 must open a store search through ACTION_VIEW; only the URI prefix is fixed, which
        // leaves the query free.
        click(activity, 5);
        Intent moreApps = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getData().toString().startsWith("market://search"));

        // Row 6 links to this app's own store page, built from the app_id string resource.
        click(activity, 6);
        assertEquals("market://details?id=" + activity.getString(R.string.app_id),
                shadow.getNextStartedActivity().getData().toString());

        // Row 7 wraps an ACTION_SEND in a chooser; the inner intent is read back from EXTRA_INTENT
        // and must carry st_share_title as its subject.
        click(activity, 7);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.st_share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aFinishedGameBringsTheRateUsReminderElseAnInterstitial() throws Exception {
        MainActivitybackup activity = start();
        shadowOf(activity).getNextStartedActivityForResult();

        // A game left with Back brings nothing.
        play(activity, Activity.RESULT_CANCELED);
        assertNull(interstitialListener(activity));

        // Four completed games. getLatestAlertDialog keeps the last dialog shown in the test, so a
        // null after each game means no dialog has appeared at any point so far.
        for (int i = 1; i < 5; i++) {
            play(activity, Activity.RESULT_OK);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // By the fourth completed game the ads manager has set a listener on the interstitial.
        assertNotNull(interstitialListener(activity));

        // Clearing the listener lets the null check after the fifth game tell whether that game
        // touched the interstitial too; it must not, because the rate-us dialog comes instead.
        setInterstitialListener(activity, null);
        play(activity, Activity.RESULT_OK);
        AlertDialog rateUs = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rateUs.isShowing());
        assertEquals("Rate " + activity.getString(R.string.app_name), shadowOf(rateUs).getTitle().toString());
        assertNull(interstitialListener(activity));
        // The reminder must leave the menu open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSignInResultReachesThePlayService() {
        MainActivitybackup activity = start();
        // Any intent serves as the resolution. What matters is request code 2000, the code the
        // play service starts its sign-in resolution with, coming back as cancelled.
        Intent resolution = new Intent("resolve");
        activity.startActivityForResult(resolution, 2000);
        shadowOf(activity).receiveResult(resolution, Activity.RESULT_CANCELED, null);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // The cancelled result must travel through the activity's result handling to the play
        // service and show up as the signin_other_error message.
        assertEquals(activity.getString(R.string.signin_other_error), shadowOf(failed).getMessage().toString());
    }

    /**
     * Taps the first menu row, then feeds pResultCode back for the intent that tap started, as if
     * the game had ended that way.
     */
    private void play(MainActivitybackup pActivity, int pResultCode) {
        click(pActivity, 0);
        shadowOf(pActivity).receiveResult(shadowOf(pActivity).getNextStartedActivity(), pResultCode, null);
    }

    /** The ad stand-in is given a listener only when MobileAdsManager shows it. */
    private static Object interstitialListener(Activity pActivity) throws Exception {
        // Reads the private mAdListener off the interstitial that the ads manager holds.
        Object ad = interstitial(pActivity);
        return listenerField(ad).get(ad);
    }

    /**
     * Writes the field directly, so the test can clear the listener without going through
     * setAdListener.
     */
    private static void setInterstitialListener(Activity pActivity, Object pListener) throws Exception {
        Object ad = interstitial(pActivity);
        listenerField(ad).set(ad, pListener);
    }

    /**
     * getDeclaredField looks only at the ad's runtime class itself, so mAdListener must be
     * declared there; setAccessible opens the private field.
     */
    private static Field listenerField(Object pAd) throws Exception {
        Field listener = pAd.getClass().getDeclaredField("mAdListener");
        listener.setAccessible(true);
        return listener;
    }

    /**
     * Walks from the activity to mMobileAdsManager, which is declared on EideticActivity, so the
     * activity must be an instance of it, and then to that manager's private mInterstitialAd. Each
     * field is looked up on the class that declares it, because getDeclaredField skips inherited
     * fields.
     */
    private static Object interstitial(Activity pActivity) throws Exception {
        Field manager = EideticActivity.class.getDeclaredField("mMobileAdsManager");
        manager.setAccessible(true);
        Object mobileAdsManager = manager.get(pActivity);
        Field ad = mobileAdsManager.getClass().getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        return ad.get(mobileAdsManager);
    }
}
