/*
 * Exercises YELLibPlayService: sign-in failures and their resolutions, the handling of activity
 * results, the screens that need a signed-in player, and the game calls that need a connection.
 * Each test builds a fresh service on a plain activity. Its connection callbacks and the sign-in
 * listener all write into log, so the order of callbacks can be checked as one string. Game calls
 * are observed through static collections on Games, which are emptied before and after each test.
 * Connecting finishes on the main looper, so idle() runs after connects and resets before
 * isConnected is checked.
 */
package com.zalratra.yellibplayservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.zalratra.Eidetic.R;
import com.zalratra.Eidetic.YELFunctions.Board;
import com.zalratra.Eidetic.app.EideticApplication;
import com.zalratra.yellibbaselibrary.YELTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class YELLibPlayServiceTest {

    private Activity activity;
    /**
     * Callback names in the order they fired, each followed by a space.
     */
    private final StringBuilder log = new StringBuilder();
    private YELLibPlayService service;
    private final YELLibPlayService.OnSignInListener signIn = new YELLibPlayService.OnSignInListener() {
        @Override
        public void onSuccessful() {
            log.append("signedIn ");
        }

        @Override
        public void onFailed(ConnectionResult connectionResult) {
            log.append("signInFailed ");
        }
    };

    @Before
    public void setUp() throws Exception {
        Board.fresh();
        clearGames();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        service = new YELLibPlayService(activity, false, new YELLibPlayService.OnYELLibPlayServiceListener() {
            public void onConnectionFailed(ConnectionResult connectionResult) { log.append("failed "); }
            public void onConnectionSuspended(int i) { log.append("suspended "); }
            public void onConnected(Bundle bundle) { log.append("connected "); }
        });
    }

    /**
     * Also called from setUp, so static records left behind by another test class are cleared too.
     */
    @After
    public void clearGames() {
        Games.Events.STEPS.clear();
        Games.Achievements.STEPS.clear();
        Games.Achievements.UNLOCKED.clear();
        Games.Leaderboards.BEST_SCORES.clear();
    }

    private ConnectionResult withResolution() {
        // The PendingIntent gives the failure a resolution the service can try by starting its
        // IntentSender. FLAG_IMMUTABLE is set because Android 12 and later reject a PendingIntent
        // that has no mutability flag.
        return new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void failedSignInIsReportedWithTheFallbackDialog() {
        service.signIn(signIn);
        // A failure without a resolution calls the sign-in listener's onFailed first, then the
        // service listener's onConnectionFailed, and shows the fallback dialog.
        service.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
        assertEquals("signInFailed failed ", log.toString());
        assertTrue(dialog().isShowing());
        assertEquals("Sign in failed", shadowOf(dialog()).getTitle().toString());

        // The application's own service turns AutoSignin from "1" to "0" on a network error, so a
        // failed connection switches automatic sign-in off.
        YELTools tools = new YELTools(activity);
        tools.SetSettings("AutoSignin", "1");
        EideticApplication app = (EideticApplication) activity.getApplication();
        app.getPlayService(activity).onConnectionFailed(new ConnectionResult(ConnectionResult.NETWORK_ERROR));
        assertEquals("0", tools.GetString("AutoSignin", ""));
    }

    @Test
    public void onlyOneResolutionRunsAtATime() {
        ShadowActivity shadow = shadowOf(activity);
        service.signIn(signIn);
        service.disconnect();
        service.onConnectionFailed(withResolution());
        // The resolution is started with request code 2000, and both failure callbacks still fire.
        ShadowActivity.IntentSenderRequest request = shadow.getLastIntentSenderRequest();
        assertEquals(2000, request.requestCode);
        assertEquals("signInFailed failed ", log.toString());

        service.signIn(signIn);
        service.disconnect();
        service.onConnectionFailed(withResolution());
        // While that resolution is pending, a second failure starts nothing new and reaches only
        // the sign-in listener, not the service listener.
        assertSame(request, shadow.getLastIntentSenderRequest());
        assertEquals("signInFailed failed signInFailed ", log.toString());

        // Delivering RESULT_OK for 2000 ends the resolution and reconnects once the looper runs.
        service.reset(2000, Activity.RESULT_OK);
        idle();
        assertTrue(service.isConnected());
    }

    @Test
    public void unsentResolutionReconnectsAndAllowsTheNext() {
        ShadowActivity shadow = shadowOf(activity);
        service.signIn(signIn);
        service.disconnect();
        // Makes starting the IntentSender throw; the service must then reconnect instead of
        // waiting on a resolution that never started.
        shadow.setThrowIntentSenderException(true);
        service.onConnectionFailed(withResolution());
        idle();
        assertTrue(service.isConnected());

        shadow.setThrowIntentSenderException(false);
        service.disconnect();
        service.signIn(signIn);
        service.disconnect();
        // A new resolution can start afterward, which shows that the one that failed to send was
        // not left marked as pending.
        service.onConnectionFailed(withResolution());
        assertEquals(2000, shadow.getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void onlySignInResultsAreHandled() {
        // Codes other than 2000, here 2001 with either result, bring no connection and no dialog.
        service.reset(2001, Activity.RESULT_OK);
        service.reset(2001, Activity.RESULT_CANCELED);
        idle();
        assertFalse(service.isConnected());
        assertNull(dialog());

        // A cancelled sign-in shows signin_other_error and leaves the service disconnected.
        service.reset(2000, Activity.RESULT_CANCELED);
        assertEquals(activity.getString(R.string.signin_other_error), shadowOf(dialog()).getMessage().toString());
        idle();
        assertFalse(service.isConnected());
    }

    @Test
    public void screensNeedASignIn() {
        service.showAchievements();
        assertEquals("Not Signed In", shadowOf(dialog()).getTitle().toString());
        // Dismissing first means the showing check below can pass only for a dialog raised by
        // showLeaderBoard.
        dialog().dismiss();
        service.showLeaderBoard("board");
        assertTrue(dialog().isShowing());
        assertEquals("Not Signed In", shadowOf(dialog()).getTitle().toString());
        // No screen is started while signed out.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        service.connect();
        idle();
        // Once connected, achievements open for a result with code 2001 and leaderboards with
        // 2002, with the leaderboard id passed as an extra.
        service.showAchievements();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2001, started.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", started.intent.getAction());
        service.showLeaderBoard("board");
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2002, started.requestCode);
        assertEquals("board", started.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void gameCallsNeedAConnection() {
        // Pass 0 makes each call while disconnected and pass 1 after connecting; only the second
        // pass may leave records.
        for (int i = 0; i < 2; i++) {
            service.incrementEvent("event", 2);
            service.unlockAchievements("unlocked");
            service.incrementsAchievements("steps", 3);
            service.submitLeaderBoardScore("board", 40);
            if (i == 0) {
                assertTrue(Games.Events.STEPS.isEmpty() && Games.Achievements.UNLOCKED.isEmpty()
                        && Games.Achievements.STEPS.isEmpty() && Games.Leaderboards.BEST_SCORES.isEmpty());
                service.connect();
                idle();
            }
        }
        // Each record matches a single call's amount: 2 event steps, 3 achievement steps and a
        // score of 40.
        assertEquals(Integer.valueOf(2), Games.Events.STEPS.get("event"));
        assertTrue(Games.Achievements.UNLOCKED.contains("unlocked"));
        assertEquals(Integer.valueOf(3), Games.Achievements.STEPS.get("steps"));
        assertEquals(Long.valueOf(40), Games.Leaderboards.BEST_SCORES.get("board"));
    }
}
