/*
 * Routes every gameplay request to one of three challenge engines, chosen on each call by the game
 * type that GameLogic reads from the Context. The constructor builds a GameLogic for counters,
 * then the memory, picture and follow-me engines, which all draw into the same two LinearLayouts.
 * Counters pass straight through to GameLogic, while instructions, block building, play, game over
 * and leaderboard ids switch on the current type. A bomb computes its targets in a background task
 * and then reveals the chosen blocks one by one through chained Handler posts. Because the type is
 * re-read on every call, the engine that builds the blocks must still be current when play, game
 * over or a bomb later reaches into its blocks.
 */
package com.zalratra.Eidetic.YELFunctions;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import com.zalratra.Eidetic.R;
import com.zalratra.yellibbaselibrary.YELAsyncTasks;

import java.util.ArrayList;
import java.util.Random;

/**
 * Owns the three challenge engines and the GameLogic instance, so callers talk to this one object
 * whatever challenge is active.
 */
public class Engine
{
    /**
     * Passed unchanged to all three challenge engines by setSounds, so one listener serves
     * whichever engine is active.
     */
    public interface OnSoundResponse {
        void onHit();
        void onMissed();
    }

    /**
     * Handed to the active engine's Play, which reports hits, misses, timer ticks and level
     * progress through it.
     */
    public interface OnEideticResponse {
        void onHit(int index);
        void onMissed(int index);
        void onDroppedPower(int numberPlusLevel);
        void onRevealed();
        void onTick(int timer);
        void onTimeOut();
        void onStart();
        void onPrepare(long secondsToPrepare);
        void onLevelComplete();
    }

    /**
     * Handed to the active engine's performGameOver so the caller learns when the game-over
     * animation ends.
     */
    public interface OnGameOverResponse {
        void onAnimationEnd();
    }

    /**
     * Built once in Initialize and reused for every memory and memory-survival game type.
     */
    MemoryChallengeEngine memoryChallengeEngine;
    /**
     * Serves the plain follow-me type and its 4x4 to 10x10 survival variants.
     */
    FollowMeChallengeEngine followMeChallengeEngine;
    /**
     * Serves the picture types, their survival variants and the bonus level, and is the only
     * engine that stop() reaches.
     */
    PictureChallengeEngine pictureChallengeEngine;

    Context mContext;
    /**
     * Holds moves, level, wins and bomb counters; most public accessors below forward to it.
     */
    GameLogic mGameLogic;

    /**
     * Passed to every challenge engine together with mTilesContianer, so all three draw into the
     * same two layouts.
     */
    LinearLayout mContainer;
    LinearLayout mTilesContianer;

    /**
     * When true, getBomb reports 999 and getBombLevel reports 9 in place of the stored values; the
     * constructor starts it at false.
     */
    boolean isGodLevel;

    /**
     * Keeps the context and both layouts before Initialize runs, because the challenge engines are
     * built from these fields.
     */
    public Engine(Context pContext, LinearLayout pContainer, LinearLayout pTilesContainer) {
        mContext = pContext;
        mContainer = pContainer;
        mTilesContianer = pTilesContainer;
        // Created before the challenge engines so the counters exist before anything can route to
        // an engine.
        mGameLogic = new GameLogic(mContext);

        isGodLevel = false;

        // Has to stay last: setSounds, buildBlocks, Play and the rest dereference the engine
        // fields, which are null until this call.
        Initialize();
    }

    /**
     * Creates one engine per challenge family, each given the same context and containers, so
     * switching the game type needs no rebuild.
     */
    private void Initialize() {
        memoryChallengeEngine = new MemoryChallengeEngine(mContext, mContainer, mTilesContianer);
        pictureChallengeEngine = new PictureChallengeEngine(mContext, mContainer, mTilesContianer);
        followMeChallengeEngine = new FollowMeChallengeEngine(mContext, mContainer, mTilesContianer);
    }

    /**
     * Registers one sound listener on all three engines, which keeps sounds working whichever game
     * type is active at the time.
     */
    public void setSounds(OnSoundResponse pOnSoundResponse) {
        memoryChallengeEngine.setSounds(pOnSoundResponse);
        pictureChallengeEngine.setSounds(pOnSoundResponse);
        followMeChallengeEngine.setSounds(pOnSoundResponse);
    }

    /**
     * Static so callers can learn the saved game type before any Engine exists; every switch in
     * this class reads the type through GameLogic the same way.
     */
    public static int getGameType(Context pContext) { return GameLogic.getGameType(pContext); }

    public boolean isUseTimer() { return mGameLogic.useTimer(); }

    public int getMoves() { return mGameLogic.getMoves(); }

    public int getLevel() { return mGameLogic.getLevel(); }

    public int getHighest() { return mGameLogic.getHighest(); }

    public void resetHits() { mGameLogic.resetHits();  }

    public void resetMoves() { mGameLogic.resetMoves(); }

    public void resetLevel() { mGameLogic.resetLevel(); }

    public void incrementLevel() { mGameLogic.incrementLevel(); }

    public void incrementMoves() { mGameLogic.incrementMoves(); }

    public void decrementMoves() { mGameLogic.decrementMoves(); }

    public void setHighest(int Level) { mGameLogic.setHighest(Level); }

    public int getMaxTiles() { return mGameLogic.getMaxTiles(); }

    public int getMaxBlocks() { return mGameLogic.getMaxBlocks(); }

    public int getPreparationTime() { return mGameLogic.getPreparationTime(); }

    /**
     * In god mode the 999 replaces the stored bomb count, so decrementBomb still changes GameLogic
     * but not what this method reports.
     */
    public int getBomb() {
        return isGodLevel ? 999 :
               mGameLogic.getBomb();
    }

    public void incrementBomb() { mGameLogic.incrementBomb(); }

    public void decrementBomb() { mGameLogic.decrementBomb(); }

    /**
     * Level 9 in god mode is also what bomb() passes to the Bomb constructor, so god mode always
     * uses that level's target pattern.
     */
    public int getBombLevel() {
        return isGodLevel ? 9 :
               mGameLogic.getBombLevel();
    }

    public void incrementBombLevel() { mGameLogic.incrementBombLevel(); }

    public void resetBombLevel() { mGameLogic.resetBombLevel(); }

    public void setBombLevel(int bombLevel) { mGameLogic.setBombLevel(bombLevel); }

    /**
     * Reads GameLogic.getMoves, the same value that getMoves returns.
     */
    public int getMaxTimer() { return mGameLogic.getMoves(); }

    public int getWins() { return mGameLogic.getWins(); }

    public void incrementWins() { mGameLogic.incrementWins(); }

    public void decrementWins() { mGameLogic.decrementWins(); }

    // Game types: 0 and 4-10 memory/survival, 2 and 18-24 follow me,
    // 3 and 25-31 picture, 50 bomb picture challenge.
    public void stop() {
        // Only the picture types and the bonus level have anything to halt here; for memory and
        // follow-me types this call does nothing.
        switch(GameLogic.getGameType(mContext)) {
            case GameLogic.GAME_TYPE_PICTURE_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_BONUS_LEVEL:
                pictureChallengeEngine.stop();
                break;
        }
    }

    /**
     * Picks the first instruction line for the current family; any type outside the three
     * families, the bonus level included, gets the empty string set below.
     */
    public String getInstructions1()
    {
        // Empty default so callers always get a non-null string even when no case matches.
        String instruction1 = "";

        // The eight memory cases, the eight follow-me cases and the eight picture cases each share
        // one string resource.
        switch(GameLogic.getGameType(mContext)) {
            case GameLogic.GAME_TYPE_MEMORY_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_SURVIVAL_CHALLENGE:
                instruction1 = mContext.getResources().getString(R.string.memory_challenge1);
                break;
            case GameLogic.GAME_TYPE_FOLLOW_ME_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE:
                instruction1 = mContext.getResources().getString(R.string.followme_challenge1);
                break;
            case GameLogic.GAME_TYPE_PICTURE_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
                instruction1 = mContext.getResources().getString(R.string.picture_challenge1);
                break;
        }

        return instruction1;
    }

    /**
     * Same routing as getInstructions1 but for the second line; unmatched types again return the
     * empty string.
     */
    public String getInstructions2()
    {
        String instruction2 = "";

        switch(GameLogic.getGameType(mContext)) {
            case GameLogic.GAME_TYPE_MEMORY_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_SURVIVAL_CHALLENGE:
                instruction2 = mContext.getResources().getString(R.string.memory_challenge2);
                break;
            case GameLogic.GAME_TYPE_FOLLOW_ME_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE:
                instruction2 = mContext.getResources().getString(R.string.followme_challenge2);
                break;
            case GameLogic.GAME_TYPE_PICTURE_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
                instruction2 = mContext.getResources().getString(R.string.picture_challenge2);
                break;
        }

        return instruction2;
    }

    /**
     * Third instruction line, routed like the other two; unmatched types return the empty string.
     */
    public String getInstructions3()
    {
        String instruction3 = "";

        switch(GameLogic.getGameType(mContext)) {
            case GameLogic.GAME_TYPE_MEMORY_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_SURVIVAL_CHALLENGE:
                instruction3 = mContext.getResources().getString(R.string.memory_challenge3);
                break;
            case GameLogic.GAME_TYPE_FOLLOW_ME_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE:
                instruction3 = mContext.getResources().getString(R.string.followme_challenge3);
                break;
            case GameLogic.GAME_TYPE_PICTURE_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
                instruction3 = mContext.getResources().getString(R.string.picture_challenge3);
                break;
        }

        return instruction3;
    }

    /**
     * Builds pMax blocks in the engine for the current type; an unknown type builds nothing, so a
     * later bomb or Play would find no blocks there.
     */
    public void buildBlocks(int pMax) {

        switch(GameLogic.getGameType(mContext)) {
            case GameLogic.GAME_TYPE_MEMORY_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_SURVIVAL_CHALLENGE:
                memoryChallengeEngine.BuildBlocks(pMax);
                break;
            case GameLogic.GAME_TYPE_FOLLOW_ME_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE:
                followMeChallengeEngine.BuildBlocks(pMax);
                break;
            case GameLogic.GAME_TYPE_PICTURE_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
                pictureChallengeEngine.BuildBlocks(pMax);
                break;
            // The bonus level reuses the picture engine, so its blocks live in
            // pictureChallengeEngine.mBlocks, where explode later looks for them.
            case GameLogic.GAME_TYPE_BONUS_LEVEL:
                pictureChallengeEngine.BuildBlocks(pMax);
                break;
        }
    }

    /**
     * Forwards the callback to the active engine; for an unmatched type no engine runs, so
     * onAnimationEnd is not called at all.
     */
    public void performGameOver(OnGameOverResponse pOnGameOverResponse) {

        switch(GameLogic.getGameType(mContext)) {
            case GameLogic.GAME_TYPE_MEMORY_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_SURVIVAL_CHALLENGE:
                memoryChallengeEngine.performGameOver(pOnGameOverResponse);
                break;
            case GameLogic.GAME_TYPE_FOLLOW_ME_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE:
                followMeChallengeEngine.performGameOver(pOnGameOverResponse);
                break;
            case GameLogic.GAME_TYPE_PICTURE_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
                pictureChallengeEngine.performGameOver(pOnGameOverResponse);
                break;
            case GameLogic.GAME_TYPE_BONUS_LEVEL:
                pictureChallengeEngine.performGameOver(pOnGameOverResponse);
                break;
        }
    }

    /**
     * Starts a round on the engine that matches the current type and passes along the tile count,
     * both timer values and the listener; unmatched types start nothing.
     */
    public void Play(int maxTilesToFind, int maxTimer, int maxTimerInMilliSeconds, OnEideticResponse pOnEideticResponse) {

        switch(GameLogic.getGameType(mContext)) {
            case GameLogic.GAME_TYPE_MEMORY_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_SURVIVAL_CHALLENGE:
                memoryChallengeEngine.Play(maxTilesToFind, maxTimer, maxTimerInMilliSeconds, pOnEideticResponse);
                break;
            case GameLogic.GAME_TYPE_FOLLOW_ME_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE:
                followMeChallengeEngine.Play(maxTilesToFind, maxTimer, maxTimerInMilliSeconds, pOnEideticResponse);
                break;
            case GameLogic.GAME_TYPE_PICTURE_CHALLENGE:
            case GameLogic.GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
            case GameLogic.GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
                pictureChallengeEngine.Play(maxTilesToFind, maxTimer, maxTimerInMilliSeconds, pOnEideticResponse);
                break;
            case GameLogic.GAME_TYPE_BONUS_LEVEL:
                pictureChallengeEngine.Play(maxTilesToFind, maxTimer, maxTimerInMilliSeconds, pOnEideticResponse);
                break;
        }
    }

    /**
     * Maps the current game type to a leaderboard id string resource, one per survival size of
     * each family plus one per plain challenge.
     */
    public String getGameID() {

        // Uses the static getGameType, so the id follows the saved type, not the engine that last
        // built blocks.
        int gameType = getGameType(mContext);

        String GAME_ID = "";

        switch (gameType) {
            case GameLogic.GAME_TYPE_4X4_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_survival_challenge_4x4);
                break;
            case GameLogic.GAME_TYPE_5X5_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_survival_challenge_5x5);
                break;
            case GameLogic.GAME_TYPE_6X6_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_survival_challenge_6x6);
                break;
            case GameLogic.GAME_TYPE_7X7_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_survival_challenge_7x7);
                break;
            case GameLogic.GAME_TYPE_8X8_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_survival_challenge_8x8);
                break;
            case GameLogic.GAME_TYPE_9X9_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_survival_challenge_9x9);
                break;
            case GameLogic.GAME_TYPE_10X10_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_survival_challenge_10x10);
                break;
            case GameLogic.GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_picture_4x4_challenge);
                break;
            case GameLogic.GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_picture_5x5_challenge);
                break;
            case GameLogic.GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_picture_6x6_challenge);
                break;
            case GameLogic.GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_picture_7x7_challenge);
                break;
            case GameLogic.GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_picture_8x8_challenge);
                break;
            case GameLogic.GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_picture_9x9_challenge);
                break;
            case GameLogic.GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_picture_10x10_challenge);
                break;
            case GameLogic.GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_follow_me_4x4_challenge);
                break;
            case GameLogic.GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_follow_me_5x5_challenge);
                break;
            case GameLogic.GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_follow_me_6x6_challenge);
                break;
            case GameLogic.GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_follow_me_7x7_challenge);
                break;
            case GameLogic.GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_follow_me_8x8_challenge);
                break;
            case GameLogic.GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_follow_me_9x9_challenge);
                break;
            case GameLogic.GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_follow_me_10x10_challenge);
                break;
            case GameLogic.GAME_TYPE_MEMORY_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_memory_challenge);
                break;
            case GameLogic.GAME_TYPE_PICTURE_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_picture_challenge);
                break;
            case GameLogic.GAME_TYPE_FOLLOW_ME_CHALLENGE:
                GAME_ID = mContext.getString(R.string.leaderboard_follow_me_challenge);
                break;
            // The bonus level has no leaderboard, so it returns the empty string.
            case GameLogic.GAME_TYPE_BONUS_LEVEL:
                GAME_ID = "";
                break;
            // Any unlisted type falls back to the memory challenge leaderboard instead of an empty
            // id.
            default:
                GAME_ID = mContext.getString(R.string.leaderboard_memory_challenge);
                break;
        }

        return (GAME_ID);
    }

    /**
     * Builds a new Random on each call; for example randInt(10, 50) asks nextInt(41) for 0 to 40
     * and adds 10, giving 10 to 50 inclusive.
     */
    private static int randInt(int min, int max) {

        // Usually this can be a field rather than a method variable
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Adds the highest level stored for the three plain challenge types, whatever type is active;
     * for example highest levels 20, 15 and 10 give 45.
     */
    public int checkBombLevel()
    {
        // Passes the type explicitly, so survival highs are not part of this total.
        int totalLevel = GameLogic.getHighest(mContext, GameLogic.GAME_TYPE_MEMORY_CHALLENGE);

        totalLevel += GameLogic.getHighest(mContext, GameLogic.GAME_TYPE_PICTURE_CHALLENGE);

        totalLevel += GameLogic.getHighest(mContext, GameLogic.GAME_TYPE_FOLLOW_ME_CHALLENGE);

        return(totalLevel);
    }

    /**
     * Looks up a fixed threshold for each next level from 1 to 9; for example nextLevel 3 returns
     * 300 and 9 returns 1000.
     */
    public int bombLevelToComplete(int nextLevel)
    {
        // Stays 0 for any nextLevel outside 1 to 9, including 0, negatives and 10 or more.
        int bombLevel = 0;

        switch(nextLevel)
        {
            case 9:
                bombLevel = 1000;
                break;
            case 8:
                bombLevel = 800;
                break;
            case 7:
                bombLevel = 720;
                break;
            case 6:
                bombLevel = 640;
                break;
            case 5:
                bombLevel = 560;
                break;
            case 4:
                bombLevel = 480;
                break;
            case 3:
                bombLevel = 300;
                break;
            case 2:
                bombLevel = 100;
                break;
            case 1:
                bombLevel = 40;
                break;
        }

        return (bombLevel);
    }

    /**
     * Reveals targets one at a time, starting at index, in the blocks of the active engine, then
     * schedules itself for index + 1.
     */
    private void explode(final ArrayList<Bomb.cTargets> targets, final int index) {

        // The base case: once index reaches the list size the chain ends, and an empty list
        // reveals nothing.
        if (index < targets.size()) {

            // The type is read again at each step, so if it changes mid-chain the next reveal goes
            // to another engine's blocks.
            switch (GameLogic.getGameType(mContext)) {
                case GameLogic.GAME_TYPE_MEMORY_CHALLENGE:
                case GameLogic.GAME_TYPE_4X4_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_5X5_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_6X6_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_7X7_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_8X8_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_9X9_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_10X10_SURVIVAL_CHALLENGE:
                {
                    // Each target's mIndex is used as a position in mBlocks, so it must be below
                    // that engine's block count or get throws.
                    memoryChallengeEngine.mBlocks.get(targets.get(index).mIndex).reveal();

                    // A new Handler with no Looper argument binds to the calling thread's Looper,
                    // so every later step runs on that same thread.
                    Handler handler = new Handler();
                    // The 10 to 50 ms random delay spaces the reveals; with 20 targets the chain
                    // takes about 0.2 to 1 second.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Recursion through the message queue instead of direct calls, so the
                            // stack does not grow with the number of targets.
                            explode(targets, index + 1);
                        }
                    }, randInt(10, 50));
                }
                break;

                case GameLogic.GAME_TYPE_FOLLOW_ME_CHALLENGE:
                case GameLogic.GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_5X5_FOLLOW_ME_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_8X8_FOLLOW_ME_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_9X9_FOLLOW_ME_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_10X10_FOLLOW_ME_SURVIVAL_CHALLENGE:
                {
                    followMeChallengeEngine.mBlocks.get(targets.get(index).mIndex).reveal();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            explode(targets, index + 1);
                        }
                    }, randInt(10, 50));
                }
                break;

                case GameLogic.GAME_TYPE_PICTURE_CHALLENGE:
                case GameLogic.GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_5X5_PICTURE_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_6X6_PICTURE_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_7X7_PICTURE_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_8X8_PICTURE_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_9X9_PICTURE_SURVIVAL_CHALLENGE:
                case GameLogic.GAME_TYPE_10X10_PICTURE_SURVIVAL_CHALLENGE:
                {
                    pictureChallengeEngine.mBlocks.get(targets.get(index).mIndex).reveal();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            explode(targets, index + 1);
                        }
                    }, randInt(10, 50));
                }
                break;

                // Same step as the picture case, kept separate, so bonus level targets also
                // resolve against pictureChallengeEngine.mBlocks.
                case GameLogic.GAME_TYPE_BONUS_LEVEL:
                {
                    pictureChallengeEngine.mBlocks.get(targets.get(index).mIndex).reveal();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            explode(targets, index + 1);
                        }
                    }, randInt(10, 50));
                }
                break;
            }
        }
    }

    /**
     * Triggers a bomb at Index: target selection runs off the calling thread, then the chosen
     * blocks are revealed in sequence.
     */
    public void bomb(final int Index) {

        // The first argument is getMaxBlocks() and the second its square, for example 5 and 25;
        // the level comes from getBombLevel, so god mode uses 9.
        final Bomb bomb = new Bomb(getMaxBlocks(), getMaxBlocks()*getMaxBlocks(), getBombLevel());

        // Clears the new Bomb before createTargets fills it, so only targets from this call are
        // revealed.
        bomb.clear();

        // The empty strings and false are passed straight to YELAsyncTasks; only onDoInBackground
        // and onPostExecute do work here.
        YELAsyncTasks.executeSimpleAsyncTask(mContext, "","", false, new YELAsyncTasks.OnSimpleAysncTask() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public String onDoInBackground(String... strings) {
                // Target creation is the only step in the background method; it returns null
                // because the result travels through the bomb object, not the string.
                bomb.createTargets(Index);
                return null;
            }

            @Override
            public void onPostExecute(String s) {

                // Reads the targets only after the background step has finished, so the list is
                // complete before any reveal starts.
                final ArrayList<Bomb.cTargets> targets = bomb.getTargets();

                // Starts the chain at 0; each later step posts itself, so this call returns before
                // most blocks are revealed.
                explode(targets, 0);

            }
        });
    }
}
