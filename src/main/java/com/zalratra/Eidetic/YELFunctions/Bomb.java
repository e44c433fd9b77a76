/*
 * Computes which cells of a grid a bomb hits from a start cell, and stores them as cTargets in
 * mTargets. Cells are 0-based indices into a row-major board of mBlockSize cells with mMaxCol
 * columns. Each get* helper converts to 1-based to test the edges, then returns a neighbour index,
 * -1 when there is none, or -2 when that cell is already listed. createTargets clears the list and
 * picks a pattern from mBombLevel. Levels 1 to 9 build straight rays of growing length out from
 * the start through the add* helpers, and any other nonzero level floods the whole reachable board
 * in random order. getTargets hands back the result.
 */
package com.zalratra.Eidetic.YELFunctions;

import java.util.ArrayList;
import java.util.Random;

public class Bomb {
	/**
	 * Cells hit by the last pattern, in the order they were added. clear and createTargets replace
	 * it with a new list, so a list returned earlier by getTargets keeps its old contents.
	 */
	ArrayList<cTargets> mTargets;
	
	// 0 - No bomb, 1 - 9 - Different sizes of bomb, any other value - Super Power
	int mBombLevel;
		
	/**
	 * Cells per row. It must be nonzero, because the edge tests take indices modulo this value and
	 * a zero throws ArithmeticException.
	 */
	int mMaxCol;
	/**
	 * Total cell count; valid indices run from 0 to mBlockSize - 1.
	 */
	int mBlockSize;
	
	/**
	 * No argument is checked here; a level outside 0 to 9 selects the super power in
	 * createTargets.
	 */
	public Bomb(int maxCol, int blockSize, int pBombLevel) {
		mMaxCol = maxCol;
		mBlockSize = blockSize;
		
		mBombLevel = pBombLevel;
		
		mTargets = new ArrayList<cTargets>();
	}
	
	/**
	 * Linear scan of mTargets by cell index. Every getter uses it so that a cell already hit is
	 * reported as -2 (or -1 for top-right) instead of being returned.
	 */
	private boolean isExists(int Index) {
		boolean flag = false;
		
		for (int index = 0; index < mTargets.size(); index++) {
			if (mTargets.get(index).mIndex == Index) {
				flag = true;
				break;
			}
		}
		
		return flag;
	}
	
	/**
	 * Cell directly above, startPoint - mMaxCol, when the start is on the board and not in the top
	 * row. Example with 5 columns: start 7 gives 2, and start 3 gives -1 because 4 - 5 is below 1.
	 */
	private int getTop(int startPoint) {
		int newPoint = -1;
		// Shared by every getter: an index outside 0 to mBlockSize - 1, including the -1 and -2
		// codes, yields -1. This is how a failed step ends a ray in the level patterns.
		if ((startPoint+1 >= 1) && (startPoint+1 <= mBlockSize)) {
			if (startPoint+1 - mMaxCol >= 1) {
				newPoint = startPoint+1 - mMaxCol -1;
				
				if (isExists(newPoint)) {
					// -2 tells createSuperPower the cell exists but was already hit; the add*
					// helpers treat it like -1.
					newPoint = -2;
				}
			}
		}
		return newPoint;
	}
	
	/**
	 * Cell directly below, startPoint + mMaxCol, when that index is still on the board. With 5
	 * columns and 25 cells, start 7 gives 12 and start 22 gives -1.
	 */
	private int getBottom(int startPoint) {
		int newPoint = -1;
		if ((startPoint+1 >= 1) && (startPoint+1 <= mBlockSize)) {
			if (startPoint+1 + mMaxCol <= mBlockSize) {
				newPoint = startPoint+1 + mMaxCol -1;
				
				if (isExists(newPoint)) {
					newPoint = -2;
				}
			}
		}
		return newPoint;
	}
	
	/**
	 * Cell to the left, startPoint - 1, unless the start is in the first column. With 5 columns,
	 * start 7 gives 6, while start 5 gives -1 because 5 % 5 is 0; this keeps the step from
	 * wrapping to the end of the previous row.
	 */
	private int getLeft(int startPoint) {
		int newPoint = -1;
		if ((startPoint+1 >= 1) && (startPoint+1 <= mBlockSize)) {
			if ((startPoint+1 - 1 >= 1) && ((startPoint+1 - 1) % mMaxCol != 0)) {
				newPoint = startPoint+1 - 1 - 1;
				
				if (isExists(newPoint)) {
					newPoint = -2;
				}
			}
		}
		return newPoint;
	}
	
	/**
	 * Cell to the right, startPoint + 1, unless the start is in the last column, where the 1-based
	 * index is a multiple of mMaxCol. With 5 columns, start 4 gives -1 and start 7 gives 8.
	 */
	private int getRight(int startPoint) {
		int newPoint = -1;
		if ((startPoint+1 >= 1) && (startPoint+1 <= mBlockSize)) {
			if ((startPoint+1 + 1 <= mBlockSize) && (((startPoint+1) % mMaxCol != 0))) {
				newPoint = startPoint+1 + 1 - 1;
				
				if (isExists(newPoint)) {
					newPoint = -2;
				}
			}
		}
		return newPoint;
	}
	
	/**
	 * Cell up and left, startPoint - mMaxCol - 1. The modulo test on the 1-based cell above
	 * rejects a start in the first column. With 5 columns, start 7 gives 1, start 10 gives -1
	 * since 5 % 5 is 0, and start 3 in the top row gives -1.
	 */
	private int getTopLeft(int startPoint) {
		int newPoint = -1;
		if ((startPoint+1 >= 1) && (startPoint+1 <= mBlockSize)) {
			if ((startPoint+1 - (mMaxCol+1) >= 1) && ((startPoint+1 - (mMaxCol+1)) % mMaxCol != 0)) {
				newPoint = startPoint+1 - (mMaxCol+1) - 1;
				
				if (isExists(newPoint)) {
					newPoint = -2;
				}
			}
		}
		return newPoint;
	}
	
	/**
	 * Cell up and right, startPoint - mMaxCol + 1, rejected in the top row and in the last column.
	 * With 5 columns, start 5 gives 1 and start 4 gives -1 as 5 % 5 is 0. Unlike the other
	 * getters, a cell already in mTargets yields -1 here, not -2, so createSuperPower does not
	 * recurse on it.
	 */
	private int getTopRight(int startPoint) {
		int newPoint = -1;
		if ((startPoint+1 >= 1) && (startPoint+1 <= mBlockSize)) {
			if (startPoint+1 - (mMaxCol-1) < 1) {
				newPoint = -1;
			} else if ((startPoint+1) % mMaxCol == 0) {
				newPoint = -1;
			} else {
				newPoint = startPoint+1 - (mMaxCol-1) - 1;
				
				if (isExists(newPoint)) {
					newPoint = -1;
				}
			}
		}
		return newPoint;
	}
	
	/**
	 * Cell down and left, startPoint + mMaxCol - 1, rejected past the last cell or when the start
	 * is in the first column. With 5 columns and 25 cells, start 7 gives 11 and start 10 gives -1
	 * since 15 % 5 is 0.
	 */
	private int getBottomLeft(int startPoint) {
		int newPoint = -1;
		if ((startPoint+1 >= 1) && (startPoint+1 <= mBlockSize)) {
			if ((startPoint+1 + (mMaxCol-1) <= mBlockSize) && ((startPoint+1 + (mMaxCol-1)) % mMaxCol != 0)) {
				newPoint = startPoint+1 + (mMaxCol-1) - 1;
				
				if (isExists(newPoint)) {
					newPoint = -2;
				}
			}
		}
		return newPoint;
	}
	
	/**
	 * Cell down and right, startPoint + mMaxCol + 1, rejected past the last cell or when the start
	 * is in the last column. With 5 columns and 25 cells, start 7 gives 13 and start 9 gives -1
	 * since 10 % 5 is 0.
	 */
	private int getBottomRight(int startPoint) {
		int newPoint = -1;
		if ((startPoint+1 >= 1) && (startPoint+1 <= mBlockSize)) {
			if ((startPoint+1 + (mMaxCol+1) <= mBlockSize) && (((startPoint+1) % mMaxCol != 0))) {
				newPoint = startPoint+1 + (mMaxCol+1) - 1;
				
				if (isExists(newPoint)) {
					newPoint = -2;
				}
			}
		}
		return newPoint;
	}
	
	/**
	 * Drops all targets by swapping in a new list; a list obtained earlier from getTargets is left
	 * as it was.
	 */
	public void clear() {
		mTargets =  new ArrayList<cTargets>();
	}
	
	/**
	 * Uniform integer from min to max inclusive: nextInt(max - min + 1) yields 0 to max - min,
	 * which is then shifted by min. With min 0 and max 7 the result is 0 to 7, and min equal to
	 * max always returns min.
	 */
	private static int randInt(int min, int max) {
		Random rand = new Random();
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;
	}
	
	public void createTargets(int startPoint) {
		// Each bomb starts from an empty list, so the duplicate checks only see cells of this
		// bomb.
		mTargets =  new ArrayList<cTargets>();
		
		switch (mBombLevel) {
			case 0:
				// No bomb
				break;
			case 1:
				createLevel1(startPoint);
				break;
			case 2:
				createLevel2(startPoint);
				break;
			case 3:
				createLevel3(startPoint);
				break;
			case 4:
				createLevel4(startPoint);
				break;
			case 5:
				createLevel5(startPoint);
				break;
			case 6:
				createLevel6(startPoint);
				break;
			case 7:
				createLevel7(startPoint);
				break;
			case 8:
				createLevel8(startPoint);
				break;
			case 9:
				createLevel9(startPoint);
				break;
			// Any level other than 0 to 9, negative values included, floods the board.
			default:
				createSuperPower(startPoint);
				break;
		}
	}
	
	/**
	 * Adds the left neighbour if there is one and returns the getter's code either way; each add*
	 * helper below works the same way. The level patterns feed the returned value back in to
	 * extend a ray, and once it is negative every later step on that ray returns -1.
	 */
	private int addLeft(int startPoint) {
		int left = getLeft(startPoint);
		if (left >= 0) mTargets.add(new cTargets(left));
		return left;
	}
	
	private int addRight(int startPoint) {
		int right = getRight(startPoint);
		if (right >= 0) mTargets.add(new cTargets(right));
		return right;
	}
	
	private int addTop(int startPoint) {
		int top = getTop(startPoint);
		if (top >= 0) mTargets.add(new cTargets(top));
		return top;
	}
	
	private int addBottom(int startPoint) {
		int bottom = getBottom(startPoint);
		if (bottom >= 0) mTargets.add(new cTargets(bottom));
		return bottom;
	}
	
	private int addTopLeft(int startPoint) {
		int topleft = getTopLeft(startPoint);
		if (topleft >= 0) mTargets.add(new cTargets(topleft));
		return topleft;
	}
	
	private int addTopRight(int startPoint) {
		int topright = getTopRight(startPoint);
		if (topright >= 0) mTargets.add(new cTargets(topright));
		return topright;
	}
	
	private int addBottomLeft(int startPoint) {
		int bottomleft = getBottomLeft(startPoint);
		if (bottomleft >= 0) mTargets.add(new cTargets(bottomleft));
		return bottomleft;
	}
	
	private int addBottomRight(int startPoint) {
		int bottomright = getBottomRight(startPoint);
		if (bottomright >= 0) mTargets.add(new cTargets(bottomright));
		return bottomright;
	}
	
	/**
	 * Hits only the start cell, added without a range or duplicate check. The createLevel methods
	 * are public and append to mTargets without clearing, so calling one directly adds to any
	 * earlier targets; createTargets clears first.
	 */
	public void createLevel1(int startPoint) {
		// startPoint
		mTargets.add(new cTargets(startPoint));
	}
	
	/**
	 * Plus shape: the start and up to four orthogonal neighbours, fewer on an edge, so at most 5
	 * cells.
	 */
	public void createLevel2(int startPoint) {
		// startPoint
		mTargets.add(new cTargets(startPoint));
		
		// Adjacent (Left, Right, Top, Bottom)
		addLeft(startPoint);
		addRight(startPoint);
		addTop(startPoint);
		addBottom(startPoint);
	}
	
	/**
	 * The full 3x3 block around the start plus one more cell straight out in each orthogonal
	 * direction, at most 13 cells. Each second step starts from the first step's returned index,
	 * so a ray cut at an edge stays cut. Example on a 5 by 5 board with start 12: 12, then 11, 13,
	 * 7, 17, then 6, 8, 16, 18, then 10, 14, 2, 22.
	 */
	public void createLevel3(int startPoint) {
		// startPoint
		mTargets.add(new cTargets(startPoint));
				
		// Adjacent (Left, Right, Top, Bottom)
		int left = addLeft(startPoint);
		int right = addRight(startPoint);
		int top = addTop(startPoint);
		int bottom = addBottom(startPoint);
				
		// Adjacent (Top Left, Top Right, Bottom Left, Bottom Right)
		addTopLeft(startPoint);
		addTopRight(startPoint);
		addBottomLeft(startPoint);
		addBottomRight(startPoint);
		
		// Level 2
		addLeft(left);
		addRight(right);
		addTop(top);
		addBottom(bottom);
	}
	
	/**
	 * Rays of three cells orthogonally and two diagonally, at most 21 cells. Each local holds its
	 * ray's last cell and is overwritten with the next step's result. A block that calls an add
	 * helper without storing the result ends that ray, so the order of the blocks sets how far
	 * each ray grows.
	 */
	public void createLevel4(int startPoint) {
		// startPoint
		mTargets.add(new cTargets(startPoint));
						
		// Adjacent (Left, Right, Top, Bottom)
		int left = addLeft(startPoint);
		int right = addRight(startPoint);
		int top = addTop(startPoint);
		int bottom = addBottom(startPoint);
						
		// Adjacent (Top Left, Top Right, Bottom Left, Bottom Right)
		int topleft = addTopLeft(startPoint);
		int topright = addTopRight(startPoint);
		int bottomleft = addBottomLeft(startPoint);
		int bottomright = addBottomRight(startPoint);
				
		
		// Level 2
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
		
		addTopLeft(topleft);
		addTopRight(topright);
		addBottomLeft(bottomleft);
		addBottomRight(bottomright);
						
		// Level 3
		addLeft(left);
		addRight(right);
		addTop(top);
		addBottom(bottom);
	}
	
	/**
	 * Rays of four cells orthogonally and three diagonally, at most 29 cells. A ray grows by one
	 * cell for each block that passes its local back through an add helper.
	 */
	public void createLevel5(int startPoint) {
		// startPoint
		mTargets.add(new cTargets(startPoint));
								
		// Adjacent (Left, Right, Top, Bottom)
		int left = addLeft(startPoint);
		int right = addRight(startPoint);
		int top = addTop(startPoint);
		int bottom = addBottom(startPoint);
								
		// Adjacent (Top Left, Top Right, Bottom Left, Bottom Right)
		int topleft = addTopLeft(startPoint);
		int topright = addTopRight(startPoint);
		int bottomleft = addBottomLeft(startPoint);
		int bottomright = addBottomRight(startPoint);
						
		
		// Level 2
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
				
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
								
		// Level 3
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
				
		addTopLeft(topleft);
		addTopRight(topright);
		addBottomLeft(bottomleft);
		addBottomRight(bottomright);
								
		// Level 4
		addLeft(left);
		addRight(right);
		addTop(top);
		addBottom(bottom);
	}
	
	/**
	 * Rays of five cells orthogonally and four diagonally, at most 37 cells.
	 */
	public void createLevel6(int startPoint) {
		// startPoint
		mTargets.add(new cTargets(startPoint));
										
		// Adjacent (Left, Right, Top, Bottom)
		int left = addLeft(startPoint);
		int right = addRight(startPoint);
		int top = addTop(startPoint);
		int bottom = addBottom(startPoint);
										
		// Adjacent (Top Left, Top Right, Bottom Left, Bottom Right)
		int topleft = addTopLeft(startPoint);
		int topright = addTopRight(startPoint);
		int bottomleft = addBottomLeft(startPoint);
		int bottomright = addBottomRight(startPoint);
								
		
		// Level 2
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
						
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
										
		// Level 3
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
						
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
										
		
		// Level 4
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
						
		addTopLeft(topleft);
		addTopRight(topright);
		addBottomLeft(bottomleft);
		addBottomRight(bottomright);
										
		// Level 5
		addLeft(left);
		addRight(right);
		addTop(top);
		addBottom(bottom);
	}
	
	/**
	 * Rays of six cells in all eight directions, at most 49 cells. Its Level 2 block extends only
	 * the diagonals, which is why the orthogonal reach equals the diagonal one.
	 */
	public void createLevel7(int startPoint) {		
		// startPoint
		mTargets.add(new cTargets(startPoint));
												
		// Adjacent (Left, Right, Top, Bottom)
		int left = addLeft(startPoint);
		int right = addRight(startPoint);
		int top = addTop(startPoint);
		int bottom = addBottom(startPoint);
											
		// Adjacent (Top Left, Top Right, Bottom Left, Bottom Right)
		int topleft = addTopLeft(startPoint);
		int topright = addTopRight(startPoint);
		int bottomleft = addBottomLeft(startPoint);
		int bottomright = addBottomRight(startPoint);
													
		
		// Level 2
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
								
												
		// Level 3
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
						
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
												
		
		// Level 4
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
										
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
												
		
		// Level 5
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
										
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
												
		// Level 6
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
						
		addTopLeft(topleft);
		addTopRight(topright);
		addBottomLeft(bottomleft);
		addBottomRight(bottomright);
												
		// Level 7
		addLeft(left);
		addRight(right);
		addTop(top);
		addBottom(bottom);
	}
	
	/**
	 * Rays of seven cells orthogonally and nine diagonally, at most 65 cells. The orthogonal
	 * locals stay unchanged through the Level 2 to 4 blocks while the diagonals keep growing.
	 */
	public void createLevel8(int startPoint) {		
		// startPoint
		mTargets.add(new cTargets(startPoint));
														
		// Adjacent (Left, Right, Top, Bottom)
		int left = addLeft(startPoint);
		int right = addRight(startPoint);
		int top = addTop(startPoint);
		int bottom = addBottom(startPoint);
													
		// Adjacent (Top Left, Top Right, Bottom Left, Bottom Right)
		int topleft = addTopLeft(startPoint);
		int topright = addTopRight(startPoint);
		int bottomleft = addBottomLeft(startPoint);
		int bottomright = addBottomRight(startPoint);
															
		
		// Level 2
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
										
														
		// Level 3
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
				
		
		// Level 4
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
				
		
		// Level 5
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
		
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
																
		// Level 6
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
								
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
														
		
		// Level 7
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
										
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
														
		
		// Level 8
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
										
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
																
		// Level 9
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
						
		addTopLeft(topleft);
		addTopRight(topright);
		addBottomLeft(bottomleft);
		addBottomRight(bottomright);
																
		// Level 10
		addLeft(left);
		addRight(right);
		addTop(top);
		addBottom(bottom);
	}

	/**
	 * Rays of nine cells orthogonally and eight diagonally, at most 69 cells. On a board smaller
	 * than this reach, each ray simply stops at the edge.
	 */
	public void createLevel9(int startPoint) {		
		// startPoint
		mTargets.add(new cTargets(startPoint));
																
		// Adjacent (Left, Right, Top, Bottom)
		int left = addLeft(startPoint);
		int right = addRight(startPoint);
		int top = addTop(startPoint);
		int bottom = addBottom(startPoint);
															
		// Adjacent (Top Left, Top Right, Bottom Left, Bottom Right)
		int topleft = addTopLeft(startPoint);
		int topright = addTopRight(startPoint);
		int bottomleft = addBottomLeft(startPoint);
		int bottomright = addBottomRight(startPoint);
																	
		
		// Level 2
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
				
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
								
		
		// Level 3
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
				
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
								
		
		// Level 4
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
				
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
								
		
		// Level 5
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
				
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
								
		
		// Level 6
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
				
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
								
		
		// Level 7
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
				
		topleft = addTopLeft(topleft);
		topright = addTopRight(topright);
		bottomleft = addBottomLeft(bottomleft);
		bottomright = addBottomRight(bottomright);
								
		
		// Level 8
		left = addLeft(left);
		right = addRight(right);
		top = addTop(top);
		bottom = addBottom(bottom);
						
		addTopLeft(topleft);
		addTopRight(topright);
		addBottomLeft(bottomleft);
		addBottomRight(bottomright);
										
		// Level 9
		addLeft(left);
		addRight(right);
		addTop(top);
		addBottom(bottom);
	}
	
	// Randomly move around the board and find targets
	public void createSuperPower(int startPoint) {
		// Randomized depth-first flood over the eight neighbours. Each call lists directions 0 to
		// 7 and takes them in random order until none remain; for every neighbour not yet hit, it
		// adds that cell and recurses from it. Every cell reachable from the start ends up in
		// mTargets once, so on a full grid the whole board is hit, in random order. Recursion
		// depth can grow to the number of cells.
		ArrayList<cMovement> movement = new ArrayList<cMovement>();
		movement.add(new cMovement(0));
		movement.add(new cMovement(1));
		movement.add(new cMovement(2));
		movement.add(new cMovement(3));
		movement.add(new cMovement(4));
		movement.add(new cMovement(5));
		movement.add(new cMovement(6));
		movement.add(new cMovement(7));
		
		// In a recursive call, the caller has already added the start, so isExists skips it and
		// only the first call adds it. A negative start adds nothing, and because every getter
		// returns -1 for it, such a call ends after draining its eight directions.
		if ((startPoint >= 0) && (!isExists(startPoint))) {
			// The starting block is added into the target list
			mTargets.add(new cTargets(startPoint));
		}
		
		do {
			// Picks among the directions still left. The list shrinks by one each pass, so the
			// first pick is 0 to 7 and the loop runs exactly eight times.
			int index = randInt(0, movement.size()-1); 
			cMovement Movement = movement.get(index);
			
			switch (Movement.mIndex) {
				case 0:
					{
						int top = getTop(startPoint);
						if (top >= 0) {
							mTargets.add(new cTargets(top));
							createSuperPower(top);
						} else if (top == -2) {
							// Can continue. Block already added into array list
							createSuperPower(top);
						}
						// Removing the direction after the recursion returns makes each direction
						// tried once per call; remove matches by reference.
						movement.remove(Movement);
					}
					break;
				case 1:
					{
						int right = getRight(startPoint);
						if (right >= 0) {
							mTargets.add(new cTargets(right));
							createSuperPower(right);
						} else if (right == -2) {
							// Can continue. Block already added into array list
							createSuperPower(right);
						}
						movement.remove(Movement);
					}
					break;
				case 2:
					{
						int bottom = getBottom(startPoint);
						if (bottom >= 0) {
							mTargets.add(new cTargets(bottom));
							createSuperPower(bottom);
						} else if (bottom == -2) {
							// Can continue. Block already added into array list
							createSuperPower(bottom);
						}
						movement.remove(Movement);
					}
					break;
				case 3:
					{
						int left = getLeft(startPoint);
						if (left >= 0) {
							mTargets.add(new cTargets(left));
							createSuperPower(left);
						} else if (left == -2) {
							// Can continue. Block already added into array list
							createSuperPower(left);
						}
						movement.remove(Movement);
					}
					break;
				case 4:
					{
						int topright = getTopRight(startPoint);
						if (topright >= 0) {
							mTargets.add(new cTargets(topright));
							createSuperPower(topright);
						} else if (topright == -2) {
							// Can continue. Block already added into array list
							createSuperPower(topright);
						}
						movement.remove(Movement);
					}
					break;
				case 5:
					{
						int bottomright = getBottomRight(startPoint);
						if (bottomright >= 0) {
							mTargets.add(new cTargets(bottomright));
							createSuperPower(bottomright);
						} else if (bottomright == -2) {
							// Can continue. Block already added into array list
							createSuperPower(bottomright);
						}
						movement.remove(Movement);
					}
					break;
				case 6:
					{
						int bottomleft = getBottomLeft(startPoint);
						if (bottomleft >= 0) {
							mTargets.add(new cTargets(bottomleft));
							createSuperPower(bottomleft);
						} else if (bottomleft == -2) {
							// Can continue. Block already added into array list
							createSuperPower(bottomleft);
						}
						movement.remove(Movement);
					}
					break;
				case 7:
					{
						int topleft = getTopLeft(startPoint);
						if (topleft >= 0) {
							mTargets.add(new cTargets(topleft));
							createSuperPower(topleft);
						} else if (topleft == -2) {
							// Can continue. Block already added into array list
							createSuperPower(topleft);
						}
						movement.remove(Movement);
					}
					break;
			}
		} while (movement.size() > 0);
	}
	
	/**
	 * Returns the live list, not a copy. The reference stays current only until the next clear or
	 * createTargets replaces the list.
	 */
	public ArrayList<cTargets> getTargets() {
		return mTargets;
	}
	
	/**
	 * Direction code consumed by the switch in createSuperPower: 0 up, 1 right, 2 down, 3 left, 4
	 * up-right, 5 down-right, 6 down-left, 7 up-left.
	 */
	private class cMovement {
		int mIndex;
		
		public cMovement(int pIndex) {
			mIndex = pIndex;
		}
	}
	
	/**
	 * One hit cell, stored as a 0-based board index in mIndex. It is an inner class, so instances
	 * are created through a Bomb.
	 */
	public class cTargets {
		int mIndex;
		
		public cTargets(int pIndex) {
			mIndex = pIndex;
		}
	}
}
