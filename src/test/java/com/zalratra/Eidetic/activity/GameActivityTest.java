/*
 * Plays whole games in GameActivity on a 360×640 dp screen, advancing time with Board.idle and
 * touching tiles through a Board helper built on the activity's engine. Each test selects the game
 * type before building the activity. The tests follow memory levels until the moves run out,
 * follow-me paths in order, picture pairs until the timer ends, the bonus timer stopping on
 * destroy, and a bomb drop revealing its plus shape. Game over is checked through its dialogs, the
 * RESULT_OK finish and the submitted leaderboard score.
 */
package com.zalratra.Eidetic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ToneGenerator;
import android.view.DragEvent;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.zalratra.Eidetic.R;
import com.zalratra.Eidetic.YELFunctions.Board;
import com.zalratra.Eidetic.YELFunctions.GameLogic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GameActivityTest {

    @Before
    public void setUp() {
        Board.fresh();
    }

    /**
     * A tile that is neither shown nor fading has this background colour and alpha 1.
     */
    private static final int BACK = Color.parseColor("#73888888");

    /**
     * The type is stored before the activity is built, so the activity starts in that type.
     */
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
        // Level 1 of memory is a 4×4 grid, so 16 blocks, with 4 targets.
        assertEquals(16, board.blocks().size());
        assertEquals(4, board.targets().size());
        assertEquals(activity.getString(R.string.memory_challenge1), text(activity, R.id.tvInstruction1));
        // A countdown of about 6.5 seconds passes before play starts.
        Board.idle(1500);
        assertTrue(text(activity, R.id.tvCountdown), text(activity, R.id.tvCountdown).startsWith("Ready in"));
        Board.idle(5000);
        assertEquals("Go!", text(activity, R.id.tvCountdown));

        for (int target : board.targets())
            board.touch(target);
        // The game plays the app's sounds.
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(0).type());
        Board.idle(2000);
        assertEquals("Level 2", text(activity, R.id.tvLevel));
        Board.idle(200);
        // A fresh Board is needed after the level change. Level 2 has one more target, 5 in all.
        board = new Board(activity.mEngine);
        assertEquals(5, board.targets().size());
        Board.idle(6000);

        // Three wrong touches spend all 3 moves. After that the game-over dialog, then the sign-in
        // dialog, appear, and cancelling the sign-in finishes the activity with RESULT_OK.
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

    @Test
    public void followMeCountsThePathOnlyInItsOrder() {
        GameActivity activity = start(2);
        Board board = new Board(activity.mEngine);
        List<Integer> path = board.path();
        // Follow-me on a 4×4 grid draws a path of 6 tiles.
        assertEquals(6, path.size());
        // The path is drawn, then erased, one tile each 300 ms.
        Board.idle(4000);
        assertEquals("Go!", text(activity, R.id.tvCountdown));

        // Touching a path tile out of order costs one move, taking the count from 3 to 2. The
        // whole path in order then clears the level and raises the highest level to 2.
        board.touch(path.get(1));
        assertEquals("Moves 2", text(activity, R.id.tvMoves));
        for (int tile : path)
            board.touch(tile);
        Board.idle(2000);
        assertEquals("Level 2", text(activity, R.id.tvLevel));
        assertEquals("Highest 2", text(activity, R.id.tvHighest));
    }

    @Test
    public void pictureMatchesPairsThenEndsOnItsTimer() {
        GameActivity activity = start(3);
        // The play service is connected here so the final score can be submitted.
        activity.getApp().getPlayService(activity).connect();
        Board board = new Board(activity.mEngine);
        assertEquals(16, board.blocks().size());
        Board.idle(6000);
        assertEquals("Go!", text(activity, R.id.tvCountdown));

        // A wrong pair costs no move: only the timer ends this game.
        int first = 0;
        int other = 1;
        while (board.resource(other) == board.resource(first))
            other++;
        board.touch(first);
        board.touch(other);
        Board.idle(500);
        // In picture mode the moves label shows the remaining time instead.
        assertTrue(text(activity, R.id.tvMoves).startsWith("Time "));
        assertFalse(activity.isFinishing());

        // Pairs matched in quick succession, before their tiles leave, end the level once.
        for (int i = 0; i < 16; i++)
            for (int j = i + 1; j < 16; j++)
                if (board.resource(i) == board.resource(j)) {
                    board.touch(i);
                    board.touch(j);
                }
        // Matching every pair in one quick pass must raise the level only once, to 2.
        Board.idle(2000);
        assertEquals("Level 2", text(activity, R.id.tvLevel));

        // Running well past the timer ends the game. The best score 2 is submitted to the picture
        // leaderboard and the level returns to 1.
        Board.idle(70000);
        Board.idle(5000);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Long.valueOf(2), Games.Leaderboards.BEST_SCORES.get(activity.getString(R.string.leaderboard_picture_challenge)));
        assertEquals(1, new GameLogic(activity).getLevel());
    }

    @Test
    public void aClosedBonusLevelStopsItsTimer() {
        // After 6.1 seconds the countdown has finished and the bonus timer is running.
        GameLogic.setGameType(RuntimeEnvironment.getApplication(), GameLogic.GAME_TYPE_BONUS_LEVEL);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        Board.idle(6100);
        assertEquals("Go!", text(game.get(), R.id.tvCountdown));
        // Once the activity is destroyed, the time label must not change over the next 3 seconds.
        game.pause().stop().destroy();
        String time = text(game.get(), R.id.tvMoves);
        Board.idle(3000);
        assertEquals(time, text(game.get(), R.id.tvMoves));
    }

    @Test
    public void aBombDroppedOnATileSpendsABombAndRevealsItsTargets() {
        GameActivity activity = start(0);
        // At bomb level 2 the blast reaches 1 cell straight and none diagonally. On a 4×4 grid,
        // tile 5 (row 1, column 1) therefore hits 4, 6, 1 and 9.
        activity.mEngine.setBombLevel(2);
        Board board = new Board(activity.mEngine);
        Board.idle(6000);
        assertEquals("x10", text(activity, R.id.tvBomb));

        // A drop event on tile 5's view uses up one bomb, taking the count from 10 to 9.
        board.view(5).dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, null, null, null, null, null, false));
        assertEquals("x9", text(activity, R.id.tvBomb));
        // The plus around tile 5 of the 4x4 grid shows each tile, one after another, as a target
        // or a miss, then turns it back.
        Set<Integer> shown = new HashSet<Integer>();
        // The tiles are sampled every 10 ms for 1.5 seconds. A tile counts as shown if its
        // background differs from `BACK` or its alpha is below 1.
        for (int time = 0; time < 1500; time += 10) {
            Board.idle(10);
            for (int tile = 0; tile < 16; tile++)
                if (((ColorDrawable) board.view(tile).getBackground()).getColor() != BACK || board.view(tile).getAlpha() < 1)
                    shown.add(tile);
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(5, 4, 6, 1, 9)), shown);
    }
}
