/*
 * Runs a memory-trail round on a square grid of image tiles. BuildBlocks lays out the grid and
 * wires up touch and drop handling. Play picks a random path of adjacent tiles, and a timer then
 * shows the path one tile at a time, erases it, and unpauses the grid. While unpaused, the touch
 * listener hit-tests the finger against each cell and scores a hit only for the next tile in path
 * order; any other cell counts as a miss. Results go out through Engine.OnEideticResponse and the
 * optional sound callbacks, and level completion or game over pauses input and animates the outer
 * container.
 */
package com.zalratra.Eidetic.YELFunctions;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.zalratra.Eidetic.R;
import com.zalratra.yellibbaselibrary.YELAsyncTasks;
import com.zalratra.yellibbaselibrary.YELTools;

import java.util.ArrayList;
import java.util.Random;

public class FollowMeChallengeEngine
{
    Context mContext;
    /**
     * Every grid cell in row-major order, so the cell at row r and column c sits at r * mMaxCol +
     * c.
     */
    public ArrayList<Block> mBlocks;
    /**
     * The generated path in the order it was built; mTiles.get(n) is the tile the player must
     * touch after n correct hits.
     */
    ArrayList<Block> mTiles;
    YELTools mTools;

    /**
     * Number of columns, which is also the number of rows, set by BuildBlocks.
     */
    int mMaxCol;
    int mEideticMissed;
    /**
     * Correct hits so far this round; it also serves as the index of the next expected tile in
     * mTiles.
     */
    int mEideticHit;
    /**
     * Target tile count for the round, capped by Play at the number of cells.
     */
    int mMaxEideticToFind;
    /**
     * Index of the cell the finger last entered, or -1; it keeps a finger resting or sliding
     * inside one cell from scoring again on every move event.
     */
    private int mLastHitIndex;

    /**
     * One timer shared by the show and erase phases; each phase cancels the previous timer before
     * replacing it.
     */
    CountDownTimer mPrepareTimer;
    int mMaxTimer;
    /**
     * When true the touch listener consumes events without scoring; it is set during path
     * building, the preview and the end animations.
     */
    boolean mIsPaused;

    Engine.OnEideticResponse mOnEideticResponse;
    Engine.OnSoundResponse mOnSoundResponse;

    LinearLayout mContainer;
    LinearLayout mTilesContianer;

    /**
     * Direction codes carried by movement and matched in Play's switch.
     */
    private static final int MOVE_UP = 0;
    private static final int MOVE_DOWN = 1;
    private static final int MOVE_LEFT = 2;
    private static final int MOVE_RIGHT = 3;

    /**
     * Wraps a direction code as an object so Play can drop a blocked direction with
     * ArrayList.remove(Object), which matches by identity here, instead of the int overload that
     * would remove by position.
     */
    public class movement
    {
        int moveType;
        public movement(int moveTYPE)
        {
            moveType = moveTYPE;
        }
    }


    /**
     * One grid cell: its ImageView, the row layout holding it (used for the vertical hit-test
     * offset), and whether it has been hit, belongs to the path, or is a bomb.
     */
    public class Block
    {
        ImageView mView;
        LinearLayout mRow;
        boolean mIsHit;
        boolean mIsEidetic;
        boolean mIsBomb;

        public Block(ImageView pView, LinearLayout pRow)
        {
            mView = pView;
            mRow = pRow;
            Initialize();
        }

        /**
         * Resets a cell to the back colour and visible, with all flags cleared; only the
         * constructor calls it.
         */
        private void Initialize()
        {
            mView.setBackgroundColor(Color.parseColor(BLOCK_BACK));
            mView.setVisibility(View.VISIBLE);
            mIsHit = false;
            mIsEidetic = false;
            mIsBomb = false;
        }

        public boolean isHit()
        {
            return mIsHit;
        }

        /**
         * Sets the hit flag at once, so a second touch cannot score the cell again, then flips it
         * and switches to the front colour when the flip ends.
         */
        public void hit()
        {
            mIsHit = true;

            YoYo.with(Techniques.FlipInX)
                    .duration(200)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            showFront();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    })
                    .playOn(mView);
        }

        /**
         * Clears the hit flag and flips the cell to the missed colour; because the flag stays
         * false, the cell can be missed again once the finger leaves and returns.
         */
        public void missed()
        {
            mIsHit = false;

            YoYo.with(Techniques.FlipInX)
                    .duration(300)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            showMissed();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    })
                    .playOn(mView);
        }

        /**
         * Clears the hit flag and flips the cell back to the back colour.
         */
        public void hide()
        {
            mIsHit = false;
            YoYo.with(Techniques.FlipInX)
                    .duration(300)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            showBack();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    })
                    .playOn(mView);
        }

        /**
         * Shows an unhit cell's true role: it flies off, comes back in the front colour if it is
         * on the path or the missed colour if not, fades in, then reports onRevealed and turns
         * back. Cells already hit are left as they are and report nothing.
         */
        public void reveal()
        {
            if (!mIsHit) {


                // new Handler() binds to the calling thread's looper, so the zero-delay post runs
                // the animation on that thread after the current message finishes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        YoYo.with(Techniques.TakingOff)
                                .duration(500)
                                .withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {

                                        if (mIsEidetic) {
                                            showFront();
                                        } else {
                                            showMissed();
                                        }

                                        YoYo.with(Techniques.FadeIn)
                                                .duration(500)
                                                .withListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animator) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animator) {
                                                        // Fires once per revealed cell, so the listener gets
                                                        // as many onRevealed calls as there were unhit cells
                                                        // passed to reveal.
                                                        mOnEideticResponse.onRevealed();
                                                        showBack();
                                                    }

                                                    @Override
                                                    public void onAnimationCancel(Animator animator) {

                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animator animator) {

                                                    }
                                                })
                                                .playOn(mView);

                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                })
                                .playOn(mView);
                    }
                }, 0);
            }
        }

        /**
         * Clearing the bitmap removes any bomb icon left by showBomb.
         */
        private void showFront()
        {
            mView.setBackgroundColor(BLOCK_FRONT);
            mView.setImageBitmap(null);
        }

        private void showBomb()
        {
            mView.setImageResource(R.drawable.ic_bomb);
        }

        private void showBack()
        {
            mView.setBackgroundColor(Color.parseColor(BLOCK_BACK));
        }

        private void showMissed()
        {
            mView.setBackgroundColor(Color.parseColor(BLOCK_MISSED));
        }

        /**
         * Shakes the cell with the bomb icon shown, then ends on the front colour with the icon
         * cleared.
         */
        public void takeBombAnimation()
        {
            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            showBomb();
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            showFront();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    })
                    .playOn(mView);
        }

    }


    /**
     * Stores the outer container, which is animated at build, level end and game over, and the
     * inner container that receives the grid.
     */
    public FollowMeChallengeEngine(Context pContext, LinearLayout pContainer, LinearLayout pTilesContianer)
    {
        mContext = pContext;
        mContainer = pContainer;
        mTilesContianer = pTilesContianer;
        Initialize();
    }

    /**
     * Resets the target count and the last-touched cell; the grid itself exists only after
     * BuildBlocks.
     */
    private void Initialize()
    {
        mTools = new YELTools(mContext);
        mMaxEideticToFind = 0;
        mLastHitIndex= -1;
    }

    /**
     * The back and missed colours are kept as strings and parsed on each use; the front colour is
     * an int colour constant.
     */
    private static String BLOCK_MISSED="#733F3F3F";
    private static int BLOCK_FRONT = Color.BLUE;
    private static String BLOCK_BACK = "#73888888";

    public void setSounds(Engine.OnSoundResponse pOnSoundResponse)
    {
        mOnSoundResponse = pOnSoundResponse;
    }

    /**
     * Switches every path cell to the front colour at once, without animation; hideEidetic does
     * the reverse.
     */
    public void showEidetic()
    {
        for (int i=0;i<mBlocks.size();i++)
        {
            if (mBlocks.get(i).mIsEidetic)
            {
                mBlocks.get(i).showFront();
            }
        }
    }

    public void hideEidetic()
    {
        for (int i=0;i<mBlocks.size();i++)
        {
            if (mBlocks.get(i).mIsEidetic)
            {
                mBlocks.get(i).showBack();
            }
        }
    }

    /**
     * Sets the front colour as the fade-in starts, so the tile fades in already showing its lit
     * colour.
     */
    public void animateShowTracks(final Block block)
    {
        YoYo.with(Techniques.FadeIn)
                .duration(700)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        block.showFront();

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(block.mView);
    }

    /**
     * Mirror of animateShowTracks: switches to the back colour as the fade-in starts.
     */
    public void animateHideTracks(final Block block)
    {
        YoYo.with(Techniques.FadeIn)
                .duration(700)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        block.showBack();

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(block.mView);
    }

    /**
     * Second preview phase: replaces the show timer with one that turns the path tiles back to the
     * back colour, one every 300 ms in path order, then unpauses the grid and reports onStart.
     */
    public void eraseTracks()
    {
        if (mPrepareTimer != null) {
            mPrepareTimer.cancel();
        }

        // Total time is 300 ms per tile; for 4 tiles this is a 1200 ms timer with 300 ms ticks.
        mPrepareTimer = new CountDownTimer(mTiles.size()*300, 300) {

            int tracks = 0;

            public void onTick(long millisUntilFinished) {
                // CountDownTimer ticks once at start and may skip its last tick, so the tick count
                // need not equal the tile count; the bound check stops an extra tick from reading
                // past the list.
                if (tracks < mTiles.size()) {
                    animateHideTracks(mTiles.get(tracks));
                }
                tracks++;
            }

            public void onFinish() {

                // Covers the tile a skipped final tick would have hidden.
                if (tracks < mTiles.size()) {
                    animateHideTracks(mTiles.get(tracks));
                }

                mPrepareTimer.cancel();

                // hideEidetic repaints every path cell, so a tile missed by the tick timing still
                // ends hidden before play starts.
                hideEidetic();
                // Qualified with the outer class because the anonymous CountDownTimer has its own
                // start method.
                FollowMeChallengeEngine.this.start();
                mOnEideticResponse.onStart();
            }
        };
        mPrepareTimer.start();
    }

    /**
     * First preview phase: lights the path tiles one at a time in path order, then chains straight
     * into eraseTracks.
     */
    public void startPreparationTimer(long maxTimerInMilliSeconds) {
        if (mPrepareTimer != null)
        {
            mPrepareTimer.cancel();
        }

        mPrepareTimer = new CountDownTimer(mTiles.size()*300, 300) {

            int tracks = 0;
            public void onTick(long millisUntilFinished) {
                if(tracks < mTiles.size()) {
                    animateShowTracks(mTiles.get(tracks));
                }

                tracks++;
            }

            public void onFinish() {

                if(tracks < mTiles.size()) {
                    animateShowTracks(mTiles.get(tracks));
                }

                eraseTracks();
            }
        };
        mPrepareTimer.start();
    }

    /**
     * Example: randInt(0, 3) calls nextInt(4) and returns a value from 0 to 3.
     */
    private static int randInt(int min, int max) {

        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Converts the 0-based index to 1-based i; a top-row cell has i - mMaxCol below 1. Otherwise
     * the cell above is startPoint - mMaxCol; with mMaxCol 4, startPoint 5 gives i 6 and returns
     * 1. Returns -1 for the top row, an out-of-range start, or a cell already on the path.
     */
    private int moveUp(int startPoint)
    {
        int newPoint = -1;
        int i = startPoint + 1;
        if (i>=1 && i <= mBlocks.size())
        {
            if ((i-mMaxCol) < 1)
            {
                return  -1;
            }
            else {
                newPoint = i - mMaxCol - 1;
                if (mTiles.contains(mBlocks.get(newPoint)))
                {
                    return -1;
                }
            }
        }
        return newPoint;
    }

    /**
     * The cell below is startPoint + mMaxCol; with mMaxCol 4 and 16 cells, startPoint 13 gives i
     * 14, and 14 + 4 = 18 > 16, so the result is -1. It is also -1 for a cell already on the path.
     */
    private int moveDown(int startPoint)
    {
        int newPoint = -1;
        int i = startPoint + 1;
        if (i>=1 && i <= mBlocks.size())
        {
            if ((i+mMaxCol) > mBlocks.size())
            {
                return  -1;
            }
            else
            {
                newPoint = i + mMaxCol - 1;
                if (mTiles.contains(mBlocks.get(newPoint)))
                {
                    return -1;
                }
            }
        }
        return newPoint;
    }

    /**
     * Returns startPoint - 1 unless the cell is in the first column: (i-1) % mMaxCol is 0 exactly
     * when startPoint is a multiple of mMaxCol, for example startPoint 4 with mMaxCol 4. The (i-1)
     * < 1 test catches startPoint 0.
     */
    private int moveLeft(int startPoint)
    {
        int newPoint = -1;
        int i = startPoint + 1;
        if (i>=1 && i <= mBlocks.size()) {
            if ((i-1) < 1)
            {
                return  -1;
            }
            else if (((i-1) % mMaxCol) == 0)
            {
                return  -1;
            }
            else
            {
                newPoint = i - 1 - 1;
                if (mTiles.contains(mBlocks.get(newPoint)))
                {
                    return -1;
                }
            }
        }
        return newPoint;
    }

    /**
     * Returns startPoint + 1 unless the cell is the last one or ends a row: with mMaxCol 4,
     * startPoint 3 gives i 4 and 4 % 4 is 0, so the result is -1.
     */
    private int moveRight(int startPoint)
    {
        int newPoint = -1;
        int i = startPoint + 1;
        if (i>=1 && i <= mBlocks.size()) {
            if ((i+1) > mBlocks.size())
            {
                return  -1;
            }
            else if ((i % mMaxCol) == 0)
            {
                return  -1;
            }
            else
            {
                newPoint = i + 1 - 1;
                if (mTiles.contains(mBlocks.get(newPoint)))
                {
                    return -1;
                }
            }
        }
        return newPoint;
    }

    /**
     * Sets up a round: stores the callback, caps the target count, builds the path in the
     * background step and starts the preview in the post step.
     */
    public void Play(final int maxTilesToFind, final int maxTimer, final int maxTimerInMilliSeconds, final Engine.OnEideticResponse pOnEideticResponse)
    {
        mOnEideticResponse = pOnEideticResponse;

        mMaxTimer = maxTimer;

        // Example: a 5 by 5 grid has 25 cells, so a request for 30 becomes 25.
        if (maxTilesToFind > mBlocks.size())
        {
            mMaxEideticToFind = mBlocks.size();
        }
        else
        {
            mMaxEideticToFind = maxTilesToFind;
        }

        YELAsyncTasks.executeSimpleAsyncTask(mContext, "", "", false, new YELAsyncTasks.OnSimpleAysncTask() {
            @Override
            public void onPreExecute() {
                mEideticHit = 0;
                mEideticMissed = 0;
                // A finger-up that came while paused did not clear the last cell.
                mLastHitIndex = -1;
                // Input stays off through path building and the whole preview; eraseTracks turns
                // it back on.
                mIsPaused = true;
                mTiles = new ArrayList<>();
            }

            @Override
            public String onDoInBackground(String... strings) {
                ArrayList<movement>  move = new ArrayList<>();

                int startPoint = 0;

                // Whole-path retry loop: it picks a fresh random start and rebuilds until the path
                // holds at least maxTilesToFind tiles.
                do {

                    // The start cell is chosen from 0 to size - 1 but never added to mTiles, so
                    // the first tile the player must touch is one of its neighbours.
                    startPoint = randInt(0, mBlocks.size() - 1);
                    int newPoint = -1;

                    mTiles = new ArrayList<Block>();

                    int i = 0;

                    // Each pass tries to extend the path by one cell. A pass that finds no free
                    // neighbour still counts and leaves the path short, and the outer loop then
                    // rejects that path.
                    while (i< maxTilesToFind)
                    {
                         // A fresh list of all four directions for every step.
                         move = new ArrayList<>();
                        move.add(new movement(MOVE_UP));
                        move.add(new movement(MOVE_DOWN));
                        move.add(new movement(MOVE_LEFT));
                        move.add(new movement(MOVE_RIGHT));

                        // Tries random directions, dropping each blocked one, until one succeeds
                        // or all four are gone.
                        do
                        {
                            int moveRand = randInt(0,move.size()-1);
                            movement lmovement = move.get(moveRand);
                            int nextMoveIndex = lmovement.moveType;

                            switch (nextMoveIndex)
                            {
                                case MOVE_UP:
                                    newPoint = moveUp(startPoint);

                                    if (newPoint < 0)
                                    {
                                        move.remove(lmovement);
                                    }
                                    else
                                    {
                                        startPoint = newPoint;
                                        mTiles.add(mBlocks.get(startPoint));
                                    }
                                    break;
                                case MOVE_DOWN:
                                    newPoint = moveDown(startPoint);
                                    if (newPoint < 0)
                                    {
                                        move.remove(lmovement);
                                    }
                                    else
                                    {
                                        startPoint = newPoint;
                                        mTiles.add(mBlocks.get(startPoint));
                                    }
                                    break;
                                case MOVE_LEFT:
                                    newPoint = moveLeft(startPoint);
                                    if (newPoint < 0)
                                    {
                                        move.remove(lmovement);
                                    }
                                    else
                                    {
                                        startPoint = newPoint;
                                        mTiles.add(mBlocks.get(startPoint));
                                    }
                                    break;
                                case MOVE_RIGHT:
                                    newPoint = moveRight(startPoint);
                                    if (newPoint < 0)
                                    {
                                        move.remove(lmovement);
                                    }
                                    else
                                    {
                                        startPoint = newPoint;
                                        mTiles.add(mBlocks.get(startPoint));
                                    }
                                    break;
                            }

                            // newPoint holds the last attempt's result, so a non-negative value
                            // means this step added a tile.
                            if (newPoint >= 0)
                            {
                                break;
                            }

                        }while (move.size()>0);

                        i++;
                    }
                }while (mTiles.size() < maxTilesToFind);



                // Path cells are flagged only now, so the touch listener and
                // showEidetic/hideEidetic see the finished path.
                for (int i = 0; i < mTiles.size(); i++)
                {
                    mTiles.get(i).mIsEidetic = true;
                }
                return null;
            }

            @Override
            public void onPostExecute(String s) {
                startPreparationTimer(maxTimerInMilliSeconds);
            }
        });
    }

    /**
     * Returns the first cell whose rectangle contains the point, or -1. x is compared with the
     * cell's left inside its row and y with the row's top inside the grid layout, so the grid
     * layout is taken to sit at the top left of mTilesContianer, where touch coordinates are
     * measured. Edges are inclusive, and the 1-pixel margins leave gaps that return -1.
     */
    private int isHit(float x, float y)
    {
        for (int i = 0; i< mBlocks.size(); i++)
        {
            float blockX =  mBlocks.get(i).mView.getLeft();
            float blockXWidth =  mBlocks.get(i).mView.getWidth();
            float blockY =  mBlocks.get(i).mRow.getTop();
            float blockYHeight =  mBlocks.get(i).mView.getHeight();

            if (x >= blockX && x <= blockX +blockXWidth && y >= blockY && y <= blockY + blockYHeight)
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Slides the outer container in from the left; BuildBlocks calls it once the grid is in place.
     */
    private void animateContainer(View mView)
    {
        YoYo.with(Techniques.SlideInLeft)
                .duration(700)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(mView);
    }

    /**
     * Pauses input, wobbles the outer container and then slides it off to the right;
     * onLevelComplete is reported only after both animations end.
     */
    private void performLevelComplete()
    {
        pause();

        YoYo.with(Techniques.Wobble)
                .duration(700)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        YoYo.with(Techniques.SlideOutRight)
                                .duration(700)
                                .withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        mOnEideticResponse.onLevelComplete();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                })
                                .playOn(mContainer);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(mContainer);
    }

    /**
     * Pauses input and drops the outer container with a hinge animation; the caller's callback
     * runs when the animation ends.
     */
    public void performGameOver(final Engine.OnGameOverResponse pOnGameOverResponse)
    {
        pause();

        YoYo.with(Techniques.Hinge)
                .duration(700)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        pOnGameOverResponse.onAnimationEnd();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(mContainer);
    }

    /**
     * Only flips the flag the touch listener checks; running animations and timers are not
     * stopped.
     */
    public void pause()
    {
        mIsPaused = true;
    }

    public void start()
    {
        mIsPaused = false;
    }

    /**
     * Builds a pMax by pMax grid as a vertical layout of pMax horizontal rows, fills mBlocks in
     * row-major order, and replaces whatever mTilesContianer held. mContext must be an Activity
     * for the display-metrics cast, and mTilesContianer should already be laid out so that
     * getWidth gives its real width.
     */
    public void BuildBlocks(int pMax)
    {
        mMaxCol = pMax;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // Screen width minus the container width is taken off the square's side; with a
        // 1080-pixel-wide screen and a 1000-pixel container, padding is 80 and a portrait grid is
        // 1000 by 1000.
        int padding = width - mTilesContianer.getWidth();

        LinearLayout llContainer = new LinearLayout(mContext);
        llContainer.setFocusable(false);
        llContainer.setClickable(false);
        llContainer.setOrientation(LinearLayout.VERTICAL);

        // The grid is square and sized from the shorter screen side.
        if (width < height)
        {
            llContainer.setLayoutParams(new LinearLayout.LayoutParams(width-padding,width-padding));
        }
        else
        {
            llContainer.setLayoutParams(new LinearLayout.LayoutParams(height-padding,height-padding));
        }

        mBlocks = new ArrayList<>();

        for (int lRow = 0; lRow < pMax; lRow++)
        {
            LinearLayout llHorizon = new LinearLayout(mContext);
            llHorizon.setOrientation(LinearLayout.HORIZONTAL);

            // MATCH_PARENT with weight 1 splits the height evenly among the rows; the cells below
            // use the same params to split each row's width.
            LinearLayout.LayoutParams lParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

            llHorizon.setLayoutParams(lParams);
            llHorizon.setFocusable(false);
            llHorizon.setClickable(false);

            for (int lCol = 0; lCol < pMax; lCol++)
            {
                ImageView llVertical = new ImageView(mContext);
                LinearLayout.LayoutParams lptvParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                lptvParams.setMargins(1, 1, 1, 1);
                llVertical.setLayoutParams(lptvParams);
                llVertical.setFocusable(false);
                llVertical.setClickable(false);

                llHorizon.addView(llVertical);

                mBlocks.add(new Block(llVertical, llHorizon));
            }

            llContainer.addView(llHorizon);
        }

        for (int index = 0; index < mBlocks.size(); index++)
        {
            final int lindex = index;

            // Each cell reports a drop with its own index, captured in the final local;
            // mOnEideticResponse is set only in Play, so drops rely on Play having run.
            mBlocks.get(index).mView.setOnDragListener(new  View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {

                    if (event.getAction() == DragEvent.ACTION_DROP) {
                        mOnEideticResponse.onDroppedPower(lindex);
                    }
                    return true;
                }
            });
        }

        mTilesContianer.removeAllViews();
        mTilesContianer.addView(llContainer);
        mTilesContianer.setFocusable(true);
        mTilesContianer.setClickable(true);

        // One scoring listener for the whole grid: it looks up the cell under the finger on down
        // and move events instead of using per-cell listeners, so a single drag can pass over many
        // cells.
        mTilesContianer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!mIsPaused)
                {
                    // Lifting the finger forgets the last cell, so touching the same cell again is
                    // judged anew.
                    if (event.getAction() == MotionEvent.ACTION_UP)
                    {
                        mLastHitIndex = -1;
                    }
                    else {

                        if ((event.getAction() == MotionEvent.ACTION_MOVE) || (event.getAction() == MotionEvent.ACTION_DOWN)) {
                            float xpos = event.getX();
                            float ypos = event.getY();
                            int index = isHit(xpos, ypos);

                            if (index >= 0) {
                                // Still inside the same cell as the previous event: the event is
                                // consumed without scoring.
                                if (mLastHitIndex == index) {
                                    return true;
                                }
                                mLastHitIndex = index;

                                if (!mBlocks.get(index).isHit()) {
                                    // A hit needs both a path cell and the right order: with path
                                    // A, B, C and one hit so far, mTiles.get(1) is B, so touching
                                    // C counts as a miss.
                                    if (mBlocks.get(index).mIsEidetic && mTiles.get(mEideticHit).equals(mBlocks.get(index))) {
                                        mBlocks.get(index).hit();

                                        mEideticHit++;
                                        mOnEideticResponse.onHit(mEideticHit);
                                        if (mOnSoundResponse != null) {
                                            mOnSoundResponse.onHit();
                                        }

                                        // Reaching the target count pauses input, so no later
                                        // touch reads mTiles at a higher index.
                                        if (mEideticHit >= mMaxEideticToFind) {
                                            performLevelComplete();
                                        }

                                    } else {
                                        if (mEideticHit < 0) {
                                            mEideticHit = 0;
                                        }

                                        // Misses go to the listener as a running total; the cell
                                        // flips to the missed colour but stays unhit.
                                        mEideticMissed++;
                                        mOnEideticResponse.onMissed(mEideticMissed);
                                        mBlocks.get(index).missed();

                                        if (mOnSoundResponse != null) {
                                            mOnSoundResponse.onMissed();
                                        }
                                    }

                                }
                            }
                        }
                    }
                }else
                {
                    // While paused, every event is consumed with no effect.
                    return true;
                }

                // Returning false lets the view's own onTouchEvent run; because the container is
                // clickable, that keeps the gesture, so move events keep arriving.
                return false;
            }
        });

        // The new grid ignores touches until Play's preview finishes and calls start.
        pause();



        animateContainer(mContainer);
    }

}
