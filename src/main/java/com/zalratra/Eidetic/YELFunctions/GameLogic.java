/*
 * Keeps the player's progress in settings read and written through YELTools, and derives each
 * round's grid size, tile count, move limit and timer use from the stored game type and level.
 * Moves, hits, level, high score and preparation time are stored under a key name followed by the
 * game type, so each mode keeps its own values. Bombs, bomb level and wins use fixed keys that
 * every mode shares. The game type is set with setGameType, and every instance method reads it
 * again on each call instead of caching it, so it should be set before mode-specific values are
 * read or written.
 */
package com.zalratra.Eidetic.YELFunctions;

import android.content.Context;

import com.zalratra.yellibbaselibrary.YELTools;

import java.util.Random;

public class GameLogic {

	/**
	 * Kept so each instance method can re-read the current game type through the static
	 * getGameType.
	 */
	Context mContext;

	/**
	 * Fallback used by getMoves for every mode except the picture modes.
	 */
	private static final int DEFAULT_MAX_MOVES = 3;
	/**
	 * Value getPreparationTime returns when nothing is stored for the current game type.
	 */
	private static final int MAX_PREPARATION_TIME = 5;

	/**
	 * Store behind every instance read and write; it is built once in the constructor from
	 * mContext.
	 */
	private YELTools mTools;

	/**
	 * These codes are stored under "GameType" and appended to per-mode keys in decimal, so the
	 * level for 0x12 lives under "xLevel18".
	 */
	public static final int GAME_TYPE_MEMORY_CHALLENGE = 0x0;
	public static final int GAME_TYPE_PHOTOGRAPHIC_MEMORY = 0x1;
	public static final int GAME_TYPE_FOLLOW_ME_CHALLENGE = 0x2;
	public static final int GAME_TYPE_PICTURE_CHALLENGE = 0x3;

	/**
	 * Each survival family has seven codes for grid sides 4 to 10, and the four families fill 0x4
	 * to 0x1F without gaps.
	 */
	public static final int GAME_TYPE_4X4_SURVIVAL_CHALLENGE = 0x4;
	public static final int GAME_TYPE_5X5_SURVIVAL_CHALLENGE = 0x5;
	public static final int GAME_TYPE_6X6_SURVIVAL_CHALLENGE = 0x6;
	public static final int GAME_TYPE_7X7_SURVIVAL_CHALLENGE = 0x7;
	public static final int GAME_TYPE_8X8_SURVIVAL_CHALLENGE = 0x8;
	public static final int GAME_TYPE_9X9_SURVIVAL_CHALLENGE = 0x9;
	public static final int GAME_TYPE_10X10_SURVIVAL_CHALLENGE = 0xA;

	public static final int GAME_TYPE_4X4_PHOTOGRAPHIC_SURVIVAL_CHALLENGE = 0xB;
	public static final int GAME_TYPE_5X5_PHOTOGRAPHIC_SURVIVAL_CHALLENGE = 0xC;
	public static final int GAME_TYPE_6X6_PHOTOGRAPHIC_SURVIVAL_CHALLENGE = 0xD;
	public static final int GAME_TYPE_7X7_PHOTOGRAPHIC_SURVIVAL_CHALLENGE = 0xE;
	public static final int GAME_TYPE_8X8_PHOTOGRAPHIC_SURVIVAL_CHALLENGE = 0xF;
	public static final int GAME_TYPE_9X9_PHOTOGRAPHIC_SURVIVAL_CHALLENGE = 0x10;
	public static final int GAME_TYPE_10X10_PHOTOGRAPHIC_SURVIVAL_CHALLENGE = 0x11;

	public static final int GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE = 0x12;
	public static final int GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE = 0x13;
	public static final int GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE = 0x14;
	public static final int GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE = 0x15;
	public static final int GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE = 0x16;
	public static final int GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE = 0x17;
	public static final int GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE = 0x18;

	public static final int GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE = 0x19;
	public static final int GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE = 0x1A;
	public static final int GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE = 0x1B;
	public static final int GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE = 0x1C;
	public static final int GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE = 0x1D;
	public static final int GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE = 0x1E;
	public static final int GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE = 0x1F;

	/**
	 * Lies outside the 0x0 to 0x1F block; useTimer, getMaxMoves, getMaxBlocks and getMaxTiles each
	 * give it its own case.
	 */
	public static final int GAME_TYPE_BONUS_LEVEL = 50;

	public GameLogic(Context pContext) {
		mContext = pContext;
		mTools = new YELTools(mContext);
	}

	/**
	 * Builds a new YELTools on each call and falls back to the memory challenge (0) when no type
	 * is stored.
	 */
	public static int getGameType(Context pContext) {
		YELTools pTools = new YELTools(pContext);
		int gameType = pTools.GetInteger("GameType", GAME_TYPE_MEMORY_CHALLENGE);

		return gameType;
	}

	/**
	 * Instance methods pick this value up on their next call, so existing GameLogic objects switch
	 * mode without being rebuilt.
	 */
	public static void setGameType(Context pContext, int gameType) {
		YELTools pTools = new YELTools(pContext);
		pTools.SetSettings("GameType", gameType);
	}

	/**
	 * Picture modes default to 60 moves and all other modes default to 3, and a negative stored
	 * value is replaced by that default, so the result is never negative.
	 */
	public int getMoves() {
		// Calculates the moves allowed by the player so far.
		// This is not equal to the level

		int defaultMaxMove = DEFAULT_MAX_MOVES;
		int gameType = getGameType(mContext);
		switch (gameType) {

		case GAME_TYPE_PICTURE_CHALLENGE:
		case GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
			defaultMaxMove = 60;
			break;
		default:
			defaultMaxMove = DEFAULT_MAX_MOVES;
			break;
		}

		// For example, the 8x8 picture survival type (0x1D) reads "Moves29" and falls back to 60.
		int Moves = mTools.GetInteger("Moves" + getGameType(mContext), defaultMaxMove);
		if (Moves < 0)
			Moves = defaultMaxMove;

		return Moves;
	}

	public void incrementMoves() {
		// Increments the moves by one
		int Moves;
		Moves = getMoves();
		Moves++;
		mTools.SetSettings("Moves" + getGameType(mContext), Moves);
	}

	public void decrementMoves() {
		// Decrements the moves by one, never going below zero
		int Moves;
		Moves = getMoves();
		// Since getMoves never returns a negative value, a stored 0 becomes 1 here and then goes
		// back to 0, which keeps the count at zero.
		if (Moves <= 0) {
			Moves = 1;
		}
		Moves--;
		mTools.SetSettings("Moves" + getGameType(mContext), Moves);
	}

	public void resetMoves() {
		// Stores getMaxMoves, which can differ from the default in getMoves: for 4x4 survival a
		// reset stores 8, while an unset key reads as 3.
		mTools.SetSettings("Moves" + getGameType(mContext), getMaxMoves());
	}

	public void resetHits() {
		// Stores getMaxTiles, which is random in the plain survival modes, so two resets in a row
		// can store different counts.
		mTools.SetSettings("Hits" + getGameType(mContext), getMaxTiles());
	}

	public int getLevel() {
		// Gets the current level the player is on
		int Level;
		// Levels start at 1 when nothing is stored for this mode.
		Level = mTools.GetInteger("xLevel" + getGameType(mContext), 1);

		return Level;
	}

	public void incrementLevel() {
		// Increases the level by one. Should be incremented whenever the user
		// advances to the next level
		int Level;
		Level = getLevel();
		Level++;
		mTools.SetSettings("xLevel" + getGameType(mContext), Level);
	}

	public void resetLevel() {
		// Resets the level back to 1
		mTools.SetSettings("xLevel" + getGameType(mContext), 1);
	}

	public int getHighest() {
		// Gets the highest score for the current game type
		int Highest;
		Highest = mTools.GetInteger("Highest" + getGameType(mContext), 0);

		return Highest;
	}

	/**
	 * Reads any mode's high score without touching the stored GameType, so list screens can show
	 * every mode at once.
	 */
	public static int getHighest(Context pContext, int gameType) {
		// Gets the highest score for the given game type
		YELTools pTools = new YELTools(pContext);
		int Highest;
		Highest = pTools.GetInteger("Highest" + gameType, 0);

		return Highest;
	}

	/**
	 * Overwrites the stored value without comparing it, so the caller decides whether the new
	 * score is higher.
	 */
	public void setHighest(int newHighScore) {
		// Sets the highest score for the current game type
		mTools.SetSettings("Highest" + getGameType(mContext), newHighScore);
	}

	public int getPreparationTime() {
		// Gets the maximum allowed time for memorization
		int preparationTime;
		preparationTime = mTools.GetInteger("PreparationTime" + getGameType(mContext), MAX_PREPARATION_TIME);
		return preparationTime;
	}

	/**
	 * The bomb count uses one key for all game types.
	 */
	public int getBomb() {
		int bomb = mTools.GetInteger("bomb", 0);

		if (bomb <= 0) {
			// Check if first time user
			String firstTimer = mTools.GetString("firstTimer", "");
			// An empty "firstTimer" marks a user who has never been given bombs.
			if (firstTimer.isEmpty()) {
				// Give this new user a starting stock of bombs
				mTools.SetSettings("firstTimer", "no");

				int max = 10;
				for (int i = 0; i < max; i++) {
					incrementBomb();
				}
				bomb = mTools.GetInteger("bomb", 0);
			} else {
				// A returning user with zero or a negative stored count gets 0.
				bomb = 0;
			}
		}

		return bomb;
	}

	public void resetBomb() {
		mTools.SetSettings("bomb", 0);
	}

	public void incrementBomb() {
		// Increments the bomb count
		int bomb;
		// For a first-time user at 0, getBomb first grants the 10 starting bombs, so this call
		// stores 11.
		bomb = getBomb();
		bomb++;
		mTools.SetSettings("bomb", bomb);
	}

	public void decrementBomb() {
		// Decrements the bomb count
		int bomb;
		bomb = getBomb();
		// Raising the count to 1 before decrementing keeps the stored count from going below zero.
		if (bomb <= 0) {
			bomb = 1;
		}
		bomb--;
		mTools.SetSettings("bomb", bomb);
	}

	public int getBombLevel() {
		// Gets the current level of bombs
		int bombLevel;
		// Shared by all game types, and defaults to 1.
		bombLevel = mTools.GetInteger("bombLevel", 1);

		return bombLevel;
	}

	public void resetBombLevel() {
		// Resets the level of bombs
		// The default level of bomb is 1

		mTools.SetSettings("bombLevel", 1);
	}

	public void incrementBombLevel() {
		// Increases the bomb level by one.
		int bombLevel;
		bombLevel = getBombLevel();
		// Any value of 0 or less ends up as 1 after the increment.
		if (bombLevel <= 0)
			bombLevel = 0;
		bombLevel++;
		mTools.SetSettings("bombLevel", bombLevel);
	}

	public void setBombLevel(int bombLevel) {

		mTools.SetSettings("bombLevel", bombLevel);
	}

	public int getWins() {
		// Gets the current win count, never below zero
		int wins;
		// Shared by all game types; a negative stored value is reported as 0.
		wins = mTools.GetInteger("wins", 0);

		if (wins < 0)
			wins = 0;
		return wins;
	}

	public void incrementWins() {
		// Increases the win count by one
		int wins;
		wins = getWins();
		wins++;
		mTools.SetSettings("wins", wins);
	}

	public void decrementWins() {
		// Decrements the win count by one
		int wins;
		wins = getWins();
		// The count does not go below zero: 0 and 1 both store 0, and 5 stores 4.
		if (wins <= 1) {
			wins = 1;
		}
		wins--;
		mTools.SetSettings("wins", wins);
	}

	/**
	 * Both ends are inclusive: randInt(4, 10) calls nextInt(7), which gives 0 to 6, and adding 4
	 * gives 4 to 10. If max is less than min the bound is 0 or less, and nextInt throws
	 * IllegalArgumentException.
	 */
	public static int randInt(int min, int max) {

		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	public boolean useTimer() {

		// Only the bonus level and the picture modes use a timer.
		boolean timer = false;

		int gameType;
		gameType = getGameType(mContext);

		switch (gameType) {

		case GAME_TYPE_BONUS_LEVEL:
			timer = true;
			break;

		case GAME_TYPE_PICTURE_CHALLENGE:
		case GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
			timer = true;
			break;

		default:
			timer = false;
			break;
		}

		return timer;
	}

	// Get the Maximum Moves the person can make
	// to successfully clear the level
	public int getMaxMoves() {
		int max;

		int gameType;
		gameType = getGameType(mContext);

		switch (gameType) {

		case GAME_TYPE_BONUS_LEVEL:
			max = 60;
			break;

		// The memory challenge and the follow-me modes all allow 3 moves.
		case GAME_TYPE_MEMORY_CHALLENGE:
		case GAME_TYPE_FOLLOW_ME_CHALLENGE:
		case GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE:
			max = 3;
			break;

		case GAME_TYPE_PICTURE_CHALLENGE:
		case GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
			max = 60;
			break;

		// The survival limits grow with the grid side (8, 13, 18, 24, 32, 40, 50 for sides 4 to
		// 10), and the default case gives unknown codes 50.
		case GAME_TYPE_4X4_SURVIVAL_CHALLENGE:
			max = 8;
			break;
		case GAME_TYPE_5X5_SURVIVAL_CHALLENGE:
			max = 13;
			break;
		case GAME_TYPE_6X6_SURVIVAL_CHALLENGE:
			max = 18;
			break;
		case GAME_TYPE_7X7_SURVIVAL_CHALLENGE:
			max = 24;
			break;
		case GAME_TYPE_8X8_SURVIVAL_CHALLENGE:
			max = 32;
			break;
		case GAME_TYPE_9X9_SURVIVAL_CHALLENGE:
			max = 40;
			break;
		case GAME_TYPE_10X10_SURVIVAL_CHALLENGE:
			max = 50;
			break;

		default:
			max = 50;
			break;
		}

		return max;
	}

	public int getMaxBlocks() {
		// Get the number of sections we would divide the grid into
		int Max = 4;
		int gameType = getGameType(mContext);
		int Level = getLevel();

		switch (gameType) {

		case GAME_TYPE_MEMORY_CHALLENGE:
		case GAME_TYPE_FOLLOW_ME_CHALLENGE:
		case GAME_TYPE_PICTURE_CHALLENGE:

			// The grid grows with the level reached
			if (Level >= 1 && Level <= 10) {
				Max = 4;
			} else if (Level >= 11 && Level <= 23) {
				Max = 5;
			} else if (Level >= 24 && Level <= 41) {
				Max = 6;
			} else if (Level >= 42 && Level <= 66) {
				Max = 7;
			} else if (Level >= 67 && Level <= 98) {
				Max = 8;
			} else if (Level >= 99 && Level <= 139) {
				Max = 9;
			} else {
				Max = 10;
			}

			break;

		case GAME_TYPE_4X4_SURVIVAL_CHALLENGE:
		case GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
			Max = 4;
			break;
		case GAME_TYPE_5X5_SURVIVAL_CHALLENGE:
		case GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
			Max = 5;
			break;
		case GAME_TYPE_6X6_SURVIVAL_CHALLENGE:
		case GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
			Max = 6;
			break;
		case GAME_TYPE_7X7_SURVIVAL_CHALLENGE:
		case GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
			Max = 7;
			break;
		case GAME_TYPE_8X8_SURVIVAL_CHALLENGE:
		case GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
			Max = 8;
			break;
		case GAME_TYPE_9X9_SURVIVAL_CHALLENGE:
		case GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
			Max = 9;
			break;
		case GAME_TYPE_10X10_SURVIVAL_CHALLENGE:
		case GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
			Max = 10;
			break;

		case GAME_TYPE_BONUS_LEVEL:
			Max = 8;
			break;

		default:
			Max = 10;
			break;
		}

		return Max;

	}

	public int getMaxTiles() {
		// gets the number of tiles to click on
		// Level will increment by one during the game

		int Tiles = 20;
		int gameType = getGameType(mContext);
		int Level = getLevel();

		switch (gameType) {
		case GAME_TYPE_MEMORY_CHALLENGE:
			// Tiles grow by one per level within each grid size
			switch (getMaxBlocks()) {
			case 4:
				Tiles = (Level - 1) + 4;
				break;
			case 5:
				Tiles = (Level - 11) + 4;
				break;
			case 6:
				Tiles = (Level - 24) + 4;
				break;
			case 7:
				Tiles = (Level - 42) + 4;
				break;
			case 8:
				Tiles = (Level - 67) + 4;
				break;
			case 9:
				Tiles = (Level - 99) + 4;
				break;
			case 10:
				// Levels 140 to 189 give 4 to 53 tiles. From level 190 on, the count is drawn at
				// random from 4 to 50 on every call.
				if (Level >= 190) {
					Tiles = randInt(4, 50);
				} else
					Tiles = (Level - 140) + 4;
				break;

			default:
				Tiles = randInt(4, 50);
				break;
			}

			break;

		case GAME_TYPE_FOLLOW_ME_CHALLENGE:
		case GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE:
		case GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE:
			// Counts are fixed per grid side. The base follow-me type gets its side from the
			// level, while the sized types get it from their code.
			switch (getMaxBlocks()) {
			case 4:
				Tiles = 6;
				break;
			case 5:
				Tiles = 9;
				break;
			case 6:
				Tiles = 12;
				break;
			case 7:
				Tiles = 16;
				break;
			case 8:
				Tiles = 19;
				break;
			case 9:
				Tiles = 20;
				break;
			case 10:
				// At level 190 and above, even the fixed 10x10 follow-me type draws 20 to 25 tiles
				// instead of 25.
				if (Level >= 190) {
					Tiles = randInt(20, 25);
				} else
					Tiles = 25;
				break;

			default:
				Tiles = randInt(20, 25);
				break;
			}

			break;

		case GAME_TYPE_PICTURE_CHALLENGE:
		case GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
		case GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
			// Picture modes use every cell, for example 36 tiles on a 6x6 grid.
			Tiles = getMaxBlocks() * getMaxBlocks();
			break;

		// The random upper bound matches getMaxMoves for sides 5 to 10, but 4x4 draws up to 10
		// tiles against a move limit of 8.
		case GAME_TYPE_4X4_SURVIVAL_CHALLENGE:
			Tiles = randInt(4, 10);
			break;
		case GAME_TYPE_5X5_SURVIVAL_CHALLENGE:
			Tiles = randInt(4, 13);
			break;
		case GAME_TYPE_6X6_SURVIVAL_CHALLENGE:
			Tiles = randInt(4, 18);
			break;
		case GAME_TYPE_7X7_SURVIVAL_CHALLENGE:
			Tiles = randInt(4, 24);
			break;
		case GAME_TYPE_8X8_SURVIVAL_CHALLENGE:
			Tiles = randInt(4, 32);
			break;
		case GAME_TYPE_9X9_SURVIVAL_CHALLENGE:
			Tiles = randInt(4, 40);
			break;
		case GAME_TYPE_10X10_SURVIVAL_CHALLENGE:
			Tiles = randInt(4, 50);
			break;

		case GAME_TYPE_BONUS_LEVEL:
			// The bonus grid is fixed at 8, so this gives 64 tiles.
			Tiles = getMaxBlocks() * getMaxBlocks();
			break;

		default:
			Tiles = randInt(4, 50);
			break;
		}

		return Tiles;
	}

}
