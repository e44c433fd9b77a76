/*
 * Checks the rate-us reminder in YELLibMyApps. It stays silent until the call that reaches
 * RATE_US_REMINDER_INTERVAL, and what happens after that depends on which of its three buttons is
 * pressed. remind() makes a run of calls and returns the dialog only when the last call showed it.
 * click() presses a button and drains the looper so the button's handler has run.
 */
package com.zalratra.yellibmyapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class YELLibMyAppsTest {

    private Activity activity;
    private YELLibMyApps myApps;
    /**
     * Collects the booleans the reminder passes to its listener, in call order.
     */
    private final StringBuilder answers = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        myApps = new YELLibMyApps(activity);
    }

    /** Calls the reminder pCalls times; only the last call may show it. Returns its dialog. */
    private AlertDialog remind(int pCalls) {
        // A dialog counts as shown only if the latest one changed, so a dialog from an earlier
        // reminder is not mistaken for a new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 1; i < pCalls; i++)
            assertFalse(myApps.showRateUsReminder("Eidetic", "com.x", answers::append));
        boolean shown = myApps.showRateUsReminder("Eidetic", "com.x", answers::append);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(shown, dialog != before);
        return shown ? dialog : null;
    }

    private void click(AlertDialog pDialog, int pButton) {
        pDialog.getButton(pButton).performClick();
        // Runs the button handling that the dialog posts to the main looper, before the dismissal
        // and the answer are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pDialog.isShowing());
    }

    @Test
    public void laterAsksAgainAfterFiveCalls() {
        // One call short of the interval shows nothing; the next call, the interval-th, shows the
        // dialog.
        assertNull(remind(YELLibMyApps.RATE_US_REMINDER_INTERVAL - 1));
        AlertDialog dialog = remind(1);
        assertEquals("Rate Eidetic", shadowOf(dialog).getTitle().toString());
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("false", answers.toString());
        // Later restarts the count: five more calls bring the dialog back.
        assertTrue(remind(5).isShowing());
    }

    @Test
    public void rateNowOpensTheStoreOnce() {
        click(remind(5), AlertDialog.BUTTON_POSITIVE);
        assertEquals("true", answers.toString());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.x", intent.getDataString());
        // After rating, even ten more calls stay silent.
        assertNull(remind(10));
    }

    @Test
    public void noThanksNeverAsksAgain() {
        click(remind(5), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("false", answers.toString());
        // After a refusal, ten more calls stay silent as well.
        assertNull(remind(10));
    }
}
