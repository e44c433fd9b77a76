/*
 * Tests Engine's lookups that depend on the current game type, using a Robolectric activity and
 * two empty layouts. Each test selects a type through GameLogic's static setter and then reads
 * instructions, leaderboard IDs, bomb thresholds and bomb counts from Engine. These readings show
 * that Engine and GameLogic see the same stored settings.
 */
package com.zalratra.Eidetic.YELFunctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.zalratra.Eidetic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    private Activity mActivity;
    private Engine mEngine;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layouts are empty because these tests only read values and never draw a board.
        mEngine = new Engine(mActivity, new LinearLayout(mActivity), new LinearLayout(mActivity));
    }

    /**
     * The type is selected first, because GameLogic stores the highest level separately for each
     * game type.
     */
    private void setHighest(int pType, int pHighest) {
        GameLogic.setGameType(mActivity, pType);
        new GameLogic(mActivity).setHighest(pHighest);
    }

    @Test
    public void instructionsFollowTheGameFamily() {
        int[] memory = {R.string.memory_challenge1, R.string.memory_challenge2, R.string.memory_challenge3};
        int[] followMe = {R.string.followme_challenge1, R.string.followme_challenge2, R.string.followme_challenge3};
        int[] picture = {R.string.picture_challenge1, R.string.picture_challenge2, R.string.picture_challenge3};
        for (int type = 0; type <= 50; type++) {
            GameLogic.setGameType(mActivity, type);
            // The memory family is type 0 plus 4–10, follow-me is 2 plus 18–24, and picture is 3
            // plus 25–31. Every other type up to 50 expects three empty strings.
            int[] ids = type == 0 || (type >= 4 && type <= 10) ? memory
                    : type == 2 || (type >= 18 && type <= 24) ? followMe
                    : type == 3 || (type >= 25 && type <= 31) ? picture : null;
            String[] texts = {mEngine.getInstructions1(), mEngine.getInstructions2(), mEngine.getInstructions3()};
            for (int i = 0; i < 3; i++)
                assertEquals("type " + type + " line " + (i + 1), ids == null ? "" : mActivity.getString(ids[i]), texts[i]);
        }
    }

    @Test
    public void eachGameTypeHasItsOwnLeaderboard() {
        // Each row is one family. Each column is a grid side, from 4 in the first column to 10 in
        // the last.
        int[][] boards = {
            {R.string.leaderboard_survival_challenge_4x4, R.string.leaderboard_survival_challenge_5x5,
                R.string.leaderboard_survival_challenge_6x6, R.string.leaderboard_survival_challenge_7x7,
                R.string.leaderboard_survival_challenge_8x8, R.string.leaderboard_survival_challenge_9x9,
                R.string.leaderboard_survival_challenge_10x10},
            {R.string.leaderboard_follow_me_4x4_challenge, R.string.leaderboard_follow_me_5x5_challenge,
                R.string.leaderboard_follow_me_6x6_challenge, R.string.leaderboard_follow_me_7x7_challenge,
                R.string.leaderboard_follow_me_8x8_challenge, R.string.leaderboard_follow_me_9x9_challenge,
                R.string.leaderboard_follow_me_10x10_challenge},
            {R.string.leaderboard_picture_4x4_challenge, R.string.leaderboard_picture_5x5_challenge,
                R.string.leaderboard_picture_6x6_challenge, R.string.leaderboard_picture_7x7_challenge,
                R.string.leaderboard_picture_8x8_challenge, R.string.leaderboard_picture_9x9_challenge,
                R.string.leaderboard_picture_10x10_challenge}};
        // These are the first survival types of each family, so type first + i plays on a grid of
        // side 4 + i.
        int[] firsts = {4, 18, 25};
        for (int family = 0; family < 3; family++) {
            for (int i = 0; i < 7; i++) {
                GameLogic.setGameType(mActivity, firsts[family] + i);
                assertEquals("type " + (firsts[family] + i), mActivity.getString(boards[family][i]), mEngine.getGameID());
            }
        }
        // Types 1 and 11 use no board of their own. They share the memory leaderboard with type 0.
        int[][] others = {{0, R.string.leaderboard_memory_challenge}, {2, R.string.leaderboard_follow_me_challenge},
                {3, R.string.leaderboard_picture_challenge}, {1, R.string.leaderboard_memory_challenge},
                {11, R.string.leaderboard_memory_challenge}};
        for (int[] other : others) {
            GameLogic.setGameType(mActivity, other[0]);
            assertEquals("type " + other[0], mActivity.getString(other[1]), mEngine.getGameID());
        }
        GameLogic.setGameType(mActivity, 50);
        // Type 50 has no leaderboard and yields an empty string.
        assertEquals("", mEngine.getGameID());
    }

    @Test
    public void bombLevelThresholdsRiseFromFortyToAThousand() {
        // The array is indexed by level. Level 0 and level 10 both map to 0, and so does -1.
        int[] thresholds = {0, 40, 100, 300, 480, 560, 640, 720, 800, 1000, 0};
        for (int level = 0; level <= 10; level++)
            assertEquals("level " + level, thresholds[level], mEngine.bombLevelToComplete(level));
        assertEquals(0, mEngine.bombLevelToComplete(-1));
        for (int level = 2; level <= 9; level++)
            assertTrue("level " + level, mEngine.bombLevelToComplete(level) > mEngine.bombLevelToComplete(level - 1));
    }

    @Test
    public void bombProgressCountsOnlyTheThreeMainGames() {
        // Only types 0, 3 and 2 are summed: 10 + 12 + 8 = 30. The values stored for types 4, 1 and
        // 25 are left out.
        setHighest(0, 10);
        setHighest(3, 12);
        setHighest(2, 8);
        setHighest(4, 100);
        setHighest(1, 50);
        setHighest(25, 70);
        assertEquals(30, mEngine.checkBombLevel());
    }

    @Test
    public void bombsComeFromGameLogicOnNormalPlay() {
        // A new install starts with 10 bombs and bomb level 1. Changes made through GameLogic show
        // up straight away in Engine.
        GameLogic logic = new GameLogic(mActivity);
        assertEquals(10, mEngine.getBomb());
        logic.decrementBomb();
        assertEquals(9, mEngine.getBomb());
        assertEquals(1, mEngine.getBombLevel());
        logic.setBombLevel(5);
        assertEquals(5, mEngine.getBombLevel());
    }
}
