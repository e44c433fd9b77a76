/*
 * Checks that GameOverActivity and SplashActivity each close themselves with RESULT_OK after a
 * timed wait, and that the splash shows the title given to it in the main menu's intent.
 */
package com.zalratra.Eidetic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalratra.Eidetic.R;
import com.zalratra.Eidetic.YELFunctions.Board;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimedScreensTest {

    @Before
    public void setUp() {
        Board.fresh();
    }

    /**
     * Idles 1900 first and then 200 more through Board.idle. The close must come after the first
     * amount and by 2100 in total, so a screen that closes early or late fails one of the two
     * finishing checks.
     */
    private static void assertClosesWithOkAfterTwoSeconds(Activity pActivity) {
        Board.idle(1900);
        assertFalse(pActivity.isFinishing());
        Board.idle(200);
        assertTrue(pActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pActivity).getResultCode());
    }

    @Test
    public void gameOverShowsForTwoSecondsThenReturnsOk() {
        assertClosesWithOkAfterTwoSeconds(Robolectric.buildActivity(GameOverActivity.class).setup().get());
    }

    @Test
    public void splashShowsTheTitleItWasGiven() {
        MainActivitybackup main = Robolectric.buildActivity(MainActivitybackup.class).setup().get();
        // Builds the splash from the very intent the main menu started, so the splash receives
        // exactly what the menu passes.
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // The title TextView is the only thing read from the content view, as its first child.
        TextView title = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(main.getString(R.string.app_name), title.getText().toString());
        assertClosesWithOkAfterTwoSeconds(splash);
    }
}
