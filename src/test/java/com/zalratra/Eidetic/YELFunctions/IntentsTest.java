/*
 * Tests the dialogs opened by Intents, using Robolectric's shadows for dialogs, toasts and
 * connectivity. The volume chooser stores the chosen value under "volume" and reports it to its
 * listener. The sign-in dialog shows a congratulations block only when given a level. Cancel
 * reports onCancel and closes the dialog. Sign-in refuses to proceed without an active network;
 * with one, it reports onConnected only after the main looper runs.
 */
package com.zalratra.Eidetic.YELFunctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalratra.Eidetic.R;
import com.zalratra.yellibbaselibrary.YELTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class IntentsTest {

    private Activity activity;
    private final StringBuilder log = new StringBuilder();
    /**
     * Records each callback as a word, so the tests can check both which callbacks came and how
     * many times.
     */
    private final Intents.OnSignInResponse response = new Intents.OnSignInResponse() {
        @Override
        public void onConnected() {
            log.append("connected ");
        }

        @Override
        public void onCancel() {
            log.append("cancel ");
        }
    };

    @Before
    public void setUp() throws Exception {
        Board.fresh();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void volumeChoiceIsStoredAndReported() {
        final int[] reported = {-1};
        Intents.OnSetVolumeControl listener = v -> reported[0] = v;
        Intents.showVolumeControl(activity, listener);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // There are eleven items at steps of 10, from 0 to 100. The default volume 50 is checked
        // at position 5, and clicking position 3 reports and stores 30.
        assertEquals(11, dialog.getListView().getAdapter().getCount());
        assertEquals(5, dialog.getListView().getCheckedItemPosition());

        shadowOf(dialog).clickOnItem(3);
        assertEquals(30, reported[0]);
        assertEquals(30, new YELTools(activity).GetInteger("volume", 50));
        Intents.showVolumeControl(activity, listener);
        // Reopening the dialog checks the stored value, not the default.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void congratulationsShowOnlyWithALevelAndCancelCloses() {
        Intents.showSignIn(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // When called without a level, the congratulations block is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.llCongratulations).getVisibility());

        Intents.showSignIn(activity, "7", response);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llCongratulations).getVisibility());
        assertTrue(((TextView) dialog.findViewById(R.id.tvAchievement)).getText().toString().contains("7"));
        // Cancel must call onCancel exactly once and dismiss the dialog.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals("cancel ", log.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signInNeedsANetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Intents.showSignIn(activity, "", response);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no active network, the click leaves the dialog open and shows a toast instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.sign_in_button).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Internet connection is required.", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.findViewById(R.id.sign_in_button).performClick();
        assertFalse(dialog.isShowing());
        // The dialog has closed, but onConnected has not been called yet, because it arrives only
        // once the main looper is idled.
        assertEquals("", log.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("connected ", log.toString());
        assertEquals("1", new YELTools(activity).GetString("AutoSignin", ""));
        assertEquals("You are now signed in.", ShadowToast.getTextOfLatestToast());
    }
}
