/*
 * Checks which cells Bomb marks as targets on square boards, comparing them with an independent
 * model of the blast shape for each level. The helper `hits` builds a Bomb, lets it create targets
 * and reads back their indices. The helper `shape` recomputes the expected cells from the `REACH`
 * table: eight rays leave the start cell, and each ray is cut off at the board's edge. The tests
 * cover clipping at edges and corners, exact counts for each level with no duplicates, and the
 * whole-board levels 10 and -1.
 */
package com.zalratra.Eidetic.YELFunctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BombTest {

    /** Per level: how far the straight rays and the diagonal rays reach from the start. */
    private static final int[][] REACH = {{0, 0}, {0, 0}, {1, 0}, {2, 1}, {3, 2}, {4, 3}, {5, 4},
            {6, 6}, {7, 9}, {9, 8}};

    /**
     * The board has pCols × pCols cells. createTargets runs twice from the same start, so the
     * duplicate checks below also prove that a repeated call does not pile up targets.
     */
    private static List<Integer> hits(int pCols, int pLevel, int pStart) {
        Bomb bomb = new Bomb(pCols, pCols * pCols, pLevel);
        bomb.createTargets(pStart);
        bomb.createTargets(pStart);
        List<Integer> hits = new ArrayList<Integer>();
        for (Bomb.cTargets target : bomb.getTargets())
            hits.add(target.mIndex);
        return hits;
    }

    private static Set<Integer> set(Integer... pIndices) {
        return new HashSet<Integer>(Arrays.asList(pIndices));
    }

    /** The cells on the level's rays, clipped at the board's edges. */
    private static Set<Integer> shape(int pCols, int pLevel, int pStart) {
        Set<Integer> cells = set(pStart);
        for (int dr = -1; dr <= 1; dr++) {
            for (int dc = -1; dc <= 1; dc++) {
                if (dr == 0 && dc == 0)
                    continue;
                // A ray is diagonal only when both steps are nonzero, and then it uses the second
                // reach column. For example, level 3 reaches 2 cells straight and 1 cell
                // diagonally.
                int reach = REACH[pLevel][dr != 0 && dc != 0 ? 1 : 0];
                for (int k = 1; k <= reach; k++) {
                    // Row and column come from the flat index. For example, start 44 on a 10-wide
                    // board is row 4, column 4.
                    int row = pStart / pCols + k * dr, col = pStart % pCols + k * dc;
                    // Breaking at the edge stops the ray instead of letting it wrap onto the next
                    // or previous row.
                    if (row < 0 || row >= pCols || col < 0 || col >= pCols)
                        break;
                    cells.add(row * pCols + col);
                }
            }
        }
        return cells;
    }

    @Test
    public void raysStopAtTheEdgesWithoutWrapping() {
        // Level 2 reaches 1 cell straight and none diagonally. From corner 0 of a 4×4 board, only
        // the right cell (1) and the cell below (4) remain after clipping.
        assertEquals(set(0, 1, 4), new HashSet<Integer>(hits(4, 2, 0)));
        assertEquals(set(3, 2, 7), new HashSet<Integer>(hits(4, 2, 3)));
        // Cell 4 is row 1, column 0. Its left neighbour would be 3, which lies on the row above,
        // so its absence shows the ray did not wrap.
        assertEquals(set(4, 5, 0, 8), new HashSet<Integer>(hits(4, 2, 4)));
        assertEquals(set(15, 14, 11), new HashSet<Integer>(hits(4, 2, 15)));
        assertEquals(set(4, 5, 6, 0, 8, 12, 1, 9), new HashSet<Integer>(hits(4, 3, 4)));
        assertEquals(set(7, 6, 5, 3, 11, 15, 2, 10), new HashSet<Integer>(hits(4, 3, 7)));
    }

    @Test
    public void eachLevelHitsItsShapeOnceEachCell() {
        assertEquals(0, hits(10, 0, 44).size());
        // On an unclipped board the count is 1 + 4·straight + 4·diagonal. For example, level 9
        // gives 1 + 36 + 32 = 69.
        int[] full = {1, 5, 13, 21, 29, 37, 49, 65, 69};
        // From cell 44 the rays can run at most 4 cells up or left and 5 cells down or right.
        // Level 6 therefore gives 1 + 18 + 16 = 35. From level 7 on, every ray is clipped to 36.
        int[] middleOfTen = {1, 5, 13, 21, 29, 35, 36, 36, 36};
        for (int level = 1; level <= 9; level++) {
            // 9·19+9 is the centre of a 19×19 board, so even the longest ray (9) is never clipped.
            List<Integer> wide = hits(19, level, 9 * 19 + 9);
            assertEquals("level " + level + " unclipped", full[level - 1], wide.size());
            assertEquals("level " + level + " unclipped", shape(19, level, 9 * 19 + 9), new HashSet<Integer>(wide));
            for (int start : new int[] {44, 0, 9, 37, 90, 99}) {
                List<Integer> hits = hits(10, level, start);
                String where = "level " + level + " at " + start;
                // A list as long as its set means no cell was listed twice.
                assertEquals(where, hits.size(), new HashSet<Integer>(hits).size());
                assertEquals(where, shape(10, level, start), new HashSet<Integer>(hits));
                for (int hit : hits)
                    assertTrue(where + " hit " + hit, hit >= 0 && hit < 100);
            }
            assertEquals("level " + level, middleOfTen[level - 1], hits(10, level, 44).size());
        }
    }

    @Test
    public void superPowerHitsTheWholeBoardOnce() {
        // Both level 10 and level -1 must cover every cell exactly once.
        for (int level : new int[] {10, -1}) {
            for (int cols : new int[] {4, 7, 10}) {
                // The starts are the first cell, the end of the first row, the middle cell (for
                // example 49/2 = 24 on 7×7) and the last cell.
                for (int start : new int[] {0, cols - 1, cols * cols / 2, cols * cols - 1}) {
                    List<Integer> hits = hits(cols, level, start);
                    Set<Integer> all = new HashSet<Integer>();
                    for (int i = 0; i < cols * cols; i++)
                        all.add(i);
                    String where = "level " + level + " " + cols + "x" + cols + " at " + start;
                    assertEquals(where, cols * cols, hits.size());
                    assertEquals(where, all, new HashSet<Integer>(hits));
                }
            }
        }
    }
}
