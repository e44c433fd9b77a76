/*
 * Tests GameLogic's stored game state, which it reads and writes through YELTools settings keyed
 * by name. A static setter selects the game type. The same GameLogic instance then follows the
 * current type, so level, highest level and moves are kept separately for each type. Bombs, bomb
 * level and wins are shared across all types. Grid side, tile counts and the timer flag are
 * derived from type and level, and some tile counts are random within a range.
 */
package com.zalratra.Eidetic.YELFunctions;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalratra.yellibbaselibrary.YELTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameLogicTest {

    private Context mContext;
    private GameLogic mLogic;
    private YELTools mTools;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mLogic = new GameLogic(mContext);
        mTools = new YELTools(mContext);
    }

    /**
     * Writes the level straight into the "xLevel" key for that type, so a test can jump to any
     * level without playing.
     */
    private void play(int pType, int pLevel) {
        GameLogic.setGameType(mContext, pType);
        mTools.SetSettings("xLevel" + pType, pLevel);
    }

    /** Draws often enough that every value in min..max shows up, and nothing outside it. */
    private void assertDraws(String pCase, int pMin, int pMax) {
        int low = Integer.MAX_VALUE, high = Integer.MIN_VALUE;
        // The lowest and highest of 3000 draws must equal the bounds exactly. The range must
        // therefore be reached at both ends and never exceeded.
        for (int i = 0; i < 3000; i++) {
            int tiles = mLogic.getMaxTiles();
            low = Math.min(low, tiles);
            high = Math.max(high, tiles);
        }
        assertEquals(pCase + " lowest", pMin, low);
        assertEquals(pCase + " highest", pMax, high);
    }

    @Test
    public void movesDefaultPerTypeAndNeverGoNegative() {
        GameLogic.setGameType(mContext, 3);
        assertEquals(60, mLogic.getMoves());
        // A negative stored count reads back as the type's default, 60 here, not as zero.
        mTools.SetSettings("Moves3", -5);
        assertEquals(60, mLogic.getMoves());

        GameLogic.setGameType(mContext, 31);
        assertEquals(60, mLogic.getMoves());

        GameLogic.setGameType(mContext, 0);
        assertEquals(3, mLogic.getMoves());
        // Four decrements from 3 stop at 0 instead of going negative.
        for (int i = 0; i < 4; i++)
            mLogic.decrementMoves();
        assertEquals(0, mLogic.getMoves());
    }

    @Test
    public void resetMovesWritesTheMaximumOfTheType() {
        // Each pair is {type, maximum moves}. Survival types 4–10 rise from 8 to 50. Types 1 and
        // 11 get 50, follow-me types get 3, and picture types and type 50 get 60.
        int[][] cases = {{0, 3}, {1, 50}, {2, 3}, {3, 60}, {4, 8}, {5, 13}, {6, 18}, {7, 24},
                {8, 32}, {9, 40}, {10, 50}, {11, 50}, {18, 3}, {24, 3}, {25, 60}, {31, 60}, {50, 60}};
        for (int[] c : cases) {
            GameLogic.setGameType(mContext, c[0]);
            // Storing 1 first shows that resetMoves really writes the maximum, rather than
            // getMoves falling back to a default.
            mTools.SetSettings("Moves" + c[0], 1);
            mLogic.resetMoves();
            assertEquals("type " + c[0], c[1], mLogic.getMoves());
        }
    }

    @Test
    public void newInstallGetsTenBombsOnlyOnce() {
        // The first read grants 10 bombs. The second read, still 10, shows the grant happens only
        // once.
        assertEquals(10, mLogic.getBomb());
        assertEquals(10, mLogic.getBomb());
        // Eleven decrements from 10 stop at 0.
        for (int i = 0; i < 11; i++)
            mLogic.decrementBomb();
        assertEquals(0, mLogic.getBomb());
        mLogic.incrementBomb();
        assertEquals(1, mLogic.getBomb());
        mTools.SetSettings("bomb", -3);
        assertEquals(0, mLogic.getBomb());
    }

    @Test
    public void bombLevelIncrementsFromOneAtLeast() {
        mLogic.incrementBombLevel();
        assertEquals(2, mLogic.getBombLevel());
        // After a negative level, the increment yields 1, so the level is lifted to at least one.
        mLogic.setBombLevel(-4);
        mLogic.incrementBombLevel();
        assertEquals(1, mLogic.getBombLevel());
    }

    @Test
    public void winsNeverGoBelowZero() {
        mLogic.decrementWins();
        assertEquals(0, mLogic.getWins());
        mLogic.incrementWins();
        mLogic.incrementWins();
        mLogic.decrementWins();
        assertEquals(1, mLogic.getWins());
        mTools.SetSettings("wins", -3);
        assertEquals(0, mLogic.getWins());
        mLogic.incrementWins();
        assertEquals(1, mLogic.getWins());
    }

    @Test
    public void gridGrowsInLevelBandsOnMainTypesAndIsFixedOnSurvival() {
        // Each pair is {level, side}. Levels 1–10 give side 4, 11–23 give 5, 24–41 give 6, 42–66
        // give 7, 67–98 give 8, 99–139 give 9, and 140 and above give 10. Level 0 also gives 10.
        int[][] bands = {{1, 4}, {10, 4}, {11, 5}, {23, 5}, {24, 6}, {41, 6}, {42, 7}, {66, 7},
                {67, 8}, {98, 8}, {99, 9}, {139, 9}, {140, 10}, {500, 10}, {0, 10}};
        for (int type : new int[] {0, 2, 3}) {
            for (int[] band : bands) {
                play(type, band[0]);
                assertEquals("type " + type + " level " + band[0], band[1], mLogic.getMaxBlocks());
            }
        }
        for (int side = 4; side <= 10; side++) {
            for (int first : new int[] {4, 18, 25}) {
                // For survival types the type alone fixes the side: first + side − 4, even at
                // level 200.
                play(first + side - 4, 200);
                assertEquals("type " + (first + side - 4), side, mLogic.getMaxBlocks());
            }
        }
        play(11, 1);
        assertEquals(10, mLogic.getMaxBlocks());
        play(50, 1);
        assertEquals(8, mLogic.getMaxBlocks());
    }

    @Test
    public void memoryTilesRestartAtFourOnEachGrid() {
        // Tile count is 4 plus the distance from the first level of the band. For example, level
        // 23 in the band starting at 11 gives 4 + 12 = 16, and level 189 in the band starting at
        // 140 gives 53.
        int[][] levels = {{1, 4}, {10, 13}, {11, 4}, {23, 16}, {24, 4}, {41, 21}, {42, 4},
                {66, 28}, {67, 4}, {98, 35}, {99, 4}, {139, 44}, {140, 4}, {189, 53}};
        for (int[] level : levels) {
            play(0, level[0]);
            assertEquals("level " + level[0], level[1], mLogic.getMaxTiles());
        }
        // Past level 189 the count is drawn at random between 4 and 50.
        play(0, 190);
        assertDraws("level 190", 4, 50);
    }

    @Test
    public void followMeTilesDependOnTheGrid() {
        int[] tiles = {6, 9, 12, 16, 19, 20, 25};
        for (int side = 4; side <= 10; side++) {
            play(18 + side - 4, 1);
            assertEquals("follow me " + side, tiles[side - 4], mLogic.getMaxTiles());
        }
        // Level 67 means side 8, so follow-me uses the fifth entry, 19.
        play(2, 67);
        assertEquals(19, mLogic.getMaxTiles());
    }

    @Test
    public void pictureTilesFillTheGrid() {
        for (int side = 4; side <= 10; side++) {
            play(25 + side - 4, 1);
            assertEquals("picture " + side, side * side, mLogic.getMaxTiles());
        }
        // Level 24 gives side 6, so 36 tiles. Type 50 has side 8, so 64 tiles.
        play(3, 24);
        assertEquals(36, mLogic.getMaxTiles());
        play(50, 1);
        assertEquals(64, mLogic.getMaxTiles());
    }

    @Test
    public void survivalTilesAreDrawnWithinTheBoundOfTheGrid() {
        // Each entry is the upper bound of the draw for one survival grid side, from 4 to 10. The
        // draws always start at 4.
        int[] bounds = {10, 13, 18, 24, 32, 40, 50};
        for (int side = 4; side <= 10; side++) {
            play(side, 1);
            assertDraws("survival " + side, 4, bounds[side - 4]);
        }
        play(11, 1);
        assertDraws("photographic", 4, 50);
    }

    @Test
    public void onlyPictureTypesAndTheBonusLevelAreTimed() {
        for (int type = 0; type <= 50; type++) {
            GameLogic.setGameType(mContext, type);
            // Only type 3, types 25–31 and type 50 are timed.
            boolean timed = type == 3 || (type >= 25 && type <= 31) || type == 50;
            assertEquals("type " + type, timed, mLogic.useTimer());
        }
    }

    @Test
    public void progressIsKeptPerTypeWhileBombsAndWinsAreShared() {
        // Every kind of value is changed while in type 0. Switching to type 2 then shows which
        // values are kept per type and which are shared.
        GameLogic.setGameType(mContext, 0);
        mLogic.incrementLevel();
        mLogic.setHighest(7);
        mLogic.decrementMoves();
        mLogic.decrementBomb();
        mLogic.incrementBombLevel();
        mLogic.incrementWins();

        GameLogic.setGameType(mContext, 2);
        assertEquals(1, mLogic.getLevel());
        assertEquals(0, mLogic.getHighest());
        assertEquals(3, mLogic.getMoves());
        assertEquals(9, mLogic.getBomb());
        assertEquals(2, mLogic.getBombLevel());
        assertEquals(1, mLogic.getWins());
        // The static getter reads another type's highest level without switching the current type.
        assertEquals(7, GameLogic.getHighest(mContext, 0));

        GameLogic.setGameType(mContext, 0);
        assertEquals(2, mLogic.getLevel());
        assertEquals(2, mLogic.getMoves());
        assertEquals(7, mLogic.getHighest());
    }
}
