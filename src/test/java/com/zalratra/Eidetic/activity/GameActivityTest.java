package com.zalratra.Eidetic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GameActivityTest {

    @Before
    public void setUp() {
        // Background work runs at once, its result still goes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    private GameActivity start(int pGameType) {
        GameLogic.setGameType(RuntimeEnvironment.getApplication(), pGameType);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Board.idle(100);
        return activity;
    }

    private String text(Activity pActivity, int pId) {
        return ((TextView) pActivity.findViewById(pId)).getText().toString();
    }

    @Test
    public void memoryLevelsFollowUntilTheMovesRunOut() {
        GameActivity activity = start(0);
        Board board = new Board(activity.mEngine);
        assertEquals(16, board.blocks().size());
        assertEquals(4, board.targets().size());
        assertEquals(activity.getString(R.string.memory_challenge1), text(activity, R.id.tvInstruction1));
        Board.idle(1500);
        assertTrue(text(activity, R.id.tvCountdown), text(activity, R.id.tvCountdown).startsWith("Ready in"));
        Board.idle(5000);
        assertEquals("Go!", text(activity, R.id.tvCountdown));

        for (int target : board.targets())
            board.touch(target);
        Board.idle(2000);
        assertEquals("Level 2", text(activity, R.id.tvLevel));
        Board.idle(200);
        board = new Board(activity.mEngine);
        assertEquals(5, board.targets().size());
        Board.idle(6000);

        for (int i = 0; i < 3; i++)
            board.touch(board.others().get(i));
        assertEquals("Moves 0", text(activity, R.id.tvMoves));
        Board.idle(800);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Board.idle(4000);
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(signIn.isShowing());
        signIn.findViewById(R.id.btnCancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
