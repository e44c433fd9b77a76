/*
 * Runs a square grid memory game: it builds rows of tile views, picks a random set of target
 * tiles, shows them during a countdown, then hides them and scores the tiles the player touches or
 * drags across. BuildBlocks must run first, because it creates mBlocks and the touch and drop
 * listeners. Play then picks the targets on a background task and starts the preparation timer.
 * The timer calls start() to accept touches. The mIsPaused flag gates the touch handler:
 * BuildBlocks, Play, the win path and game over set it, and only start() clears it. Results go to
 * the Engine callbacks given to Play and setSounds.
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

public class MemoryChallengeEngine {

    /**
     * One grid cell: its ImageView, the row layout used for its vertical position, and its state
     * flags. Animations change only the view's colour or image, and each flag changes only through
     * the methods below.
     */
    public class Block {
        /**
         * True for the tiles that Play picked as targets. Nothing in this class clears it.
         */
        boolean mIsEidetic;
        boolean mIsBomb;
        /**
         * Set to true only by hit(). missed() and hide() set it back to false, so a missed tile
         * can be scored again on a later touch.
         */
        boolean mIsHit;
        ImageView mView;
        LinearLayout mRow;

        public Block(ImageView pView, LinearLayout pRow) {
            mView = pView;
            mRow = pRow;
            Initialize();
        }

        /**
         * Gives the tile the back colour and makes it visible. It runs only from the constructor,
         * so a tile built by BuildBlocks starts with every flag false.
         */
        private void Initialize() {
            mView.setBackgroundColor(Color.parseColor(BLOCK_BACK));
            mView.setVisibility(View.VISIBLE);
            mIsHit = false;
            mIsEidetic = false;
            mIsBomb = false;
        }

        public boolean isHit() {
            return mIsHit;
        }

        /**
         * The flag is set before the flip starts, so a touch that arrives while the 300 ms
         * animation runs already sees the tile as hit and is not counted twice. The front colour
         * is applied only when the flip ends.
         */
        public void hit() {
            mIsHit = true;
            YoYo.with(Techniques.FlipInX)
                    .duration(300)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showFront();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(mView);
        }

        /**
         * Tiles that were already hit are skipped. Any other tile takes off, shows the front
         * colour if it is a target or the missed colour if not, then fades back in. Only after the
         * fade does it report onRevealed and return to the back colour, so each tile revealed
         * calls onRevealed once.
         */
        public void reveal() {
            if (!mIsHit) {
                // A delay of 0 still queues the animation on the handler's thread rather than
                // playing it inside this call.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    YoYo.with(Techniques.TakingOff)
                            .duration(500)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (mIsEidetic)
                                        showFront();
                                    else
                                        showMissed();

                                    YoYo.with(Techniques.FadeIn)
                                            .duration(500)
                                            .withListener(new Animator.AnimatorListener() {
                                                @Override
                                                public void onAnimationStart(Animator animation) {
                                                }

                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    mOnEideticResponse.onRevealed();
                                                    showBack();
                                                }

                                                @Override
                                                public void onAnimationCancel(Animator animation) {

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animator animation) {

                                                }
                                            })
                                            .playOn(mView);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .playOn(mView);
                                    }
                                }, 0);
            }
        }

        /**
         * Flips the tile to the missed colour but leaves mIsHit false. If the same non-target tile
         * is touched again after the finger has left it, another miss is counted.
         */
        public void missed() {
            mIsHit = false;
            YoYo.with(Techniques.FlipInX)
                    .duration(300)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showMissed();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(mView);
        }

        /**
         * Flips back to the back colour and clears mIsHit, so the tile can be hit again.
         */
        public void hide() {
            mIsHit = false;
            YoYo.with(Techniques.FlipInX)
                    .duration(300)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showBack();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(mView);
        }

        /**
         * Clearing the bitmap also removes the bomb icon that showBomb may have set.
         */
        private void showFront() {
            mView.setBackgroundColor(BLOCK_FRONT);
            mView.setImageBitmap(null);
        }

        private void showBomb() {
            mView.setImageResource(R.drawable.ic_bomb);
        }

        /**
         * Changes the background colour only, with no animation and no change to the flags.
         */
        private void showBack() {
            mView.setBackgroundColor(Color.parseColor(BLOCK_BACK));
        }

        private void showMissed() {
            mView.setBackgroundColor(Color.parseColor(BLOCK_MISSED));
        }

        /**
         * The bomb icon is set when the shake starts. When the shake ends, showFront replaces it
         * with the plain front colour.
         */
        public void takeBombAnimation() {
            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            showBomb();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showFront();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(mView);
        }
    }


    YELTools mTools;
    Context mContext;
    /**
     * Tiles in row-major order, so a tile's index is row times mMaxCol plus column. For example,
     * row 2, column 1 of a 4x4 grid is index 9. It is created in BuildBlocks, and every method
     * that loops over it needs BuildBlocks to have run.
     */
    public ArrayList<Block> mBlocks;
    /**
     * Hit and miss counts for the current round. Play resets both.
     */
    int mEideticHit;
    int mEideticMissed;
    LinearLayout mContainer;
    LinearLayout mTilesContianer;
    Engine.OnEideticResponse mOnEideticResponse;
    Engine.OnSoundResponse mOnSoundResponse;
    /**
     * The number of targets in this round, capped at the number of tiles. It is also the number of
     * hits that completes the level.
     */
    int mMaxEideticToFind;
    int mMaxCol;
    /**
     * Colour strings are parsed with Color.parseColor at each use, while BLOCK_FRONT is already an
     * int colour.
     */
    private static String BLOCK_MISSED = "#733F3F3F";
    private static int BLOCK_FRONT = Color.BLUE;
    private static String BLOCK_BACK = "#73888888";
    /**
     * While true, the touch listener ignores every event and returns false.
     */
    boolean mIsPaused;
    CountDownTimer mPrepareTimer;
    /**
     * Index of the tile under the finger, or -1 when there is none. Many MOVE events inside one
     * tile are scored only once.
     */
    private int mLastHitIndex;
    int mMaxTimer;

    public MemoryChallengeEngine(Context pContext, LinearLayout pContainer, LinearLayout pTilesContianer) {
        mContext = pContext;
        mContainer = pContainer;
        mTilesContianer = pTilesContianer;
        Initialize();
    }

    private void Initialize() {
        mTools = new YELTools(mContext);
        mMaxEideticToFind = 0;
        mLastHitIndex = -1;
    }

    public void setSounds(Engine.OnSoundResponse pOnSoundResponse) {
        mOnSoundResponse = pOnSoundResponse;
    }

    /**
     * Shows the targets by colour change only, without animation and without touching mIsHit. The
     * preparation timer uses it before play starts.
     */
    public void showEidetic() {
        for (int i = 0; i < mBlocks.size(); i++) {
            if (mBlocks.get(i).mIsEidetic)
                mBlocks.get(i).showFront();
        }
    }

    public void hideEidetic() {
        for (int i = 0; i < mBlocks.size(); i++) {
            if (mBlocks.get(i).mIsEidetic)
                mBlocks.get(i).showBack();
        }
    }

    /**
     * Shows the targets, then counts down in one-second ticks. Each tick reports the remaining
     * milliseconds through onPrepare.
     */
    public void startPreparationTimer(long maxTimerInMilliSeconds) {
        showEidetic();
        // Cancelling an earlier timer keeps two countdowns from both calling start() and onStart.
        if (mPrepareTimer != null)
            mPrepareTimer.cancel();
        mPrepareTimer = new CountDownTimer(maxTimerInMilliSeconds, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mOnEideticResponse.onPrepare(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mPrepareTimer.cancel();
                hideEidetic();
                // start() runs before onStart, so touches are accepted by the time the callback
                // runs.
                MemoryChallengeEngine.this.start();
                mOnEideticResponse.onStart();
            }
        };
        mPrepareTimer.start();
    }

    /**
     * Returns a value in [min, max], both ends included. For example, randInt(0, 15) calls
     * nextInt(16) and gives 0 to 15.
     */
    public static int randInt(int min, int max) {

        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Starts a round on the grid built by BuildBlocks. The callback is stored first, because the
     * timer and the touch handler both report through it.
     */
    public void Play(final int maxTilesToFind, int maxTimer, final int maxTimerInMilliSeconds, final Engine.OnEideticResponse pOnEideticResponse) {
        mOnEideticResponse = pOnEideticResponse;
        mMaxTimer = maxTimer;
        // Asking for 20 targets on a 4x4 grid gives 16, so every tile becomes a target.
        if (maxTilesToFind > mBlocks.size()) {
            mMaxEideticToFind = mBlocks.size();
        } else {
            mMaxEideticToFind = maxTilesToFind;
        }
        YELAsyncTasks.executeSimpleAsyncTask(mContext, "", "", false, new YELAsyncTasks.OnSimpleAysncTask() {
            @Override
            public void onPreExecute() {
                mEideticHit = 0;
                mEideticMissed = 0;
                // A finger-up that came while paused did not clear the last tile.
                mLastHitIndex = -1;
                // Touches stay ignored until the preparation timer finishes and calls start().
                mIsPaused = true;
            }

            @Override
            public String onDoInBackground(String... strings) {
                ArrayList<Integer> tiles = new ArrayList<>();
                // Draws random indices until mMaxEideticToFind distinct tiles are chosen, and
                // marks each one as a target. Duplicates are simply drawn again.
                while (tiles.size() < mMaxEideticToFind) {
                    int index = randInt(0, mBlocks.size() - 1);
                    if (index >= 0)
                        if (!tiles.contains(index)) {
                            tiles.add(index);
                            mBlocks.get(index).mIsEidetic = true;
                        }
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
     * Returns the index of the first tile whose box contains the point, or -1 if none does. x is
     * compared with the tile's left edge inside its row, and y with the row's top. Example: in a
     * 400x400 4x4 grid with 1 px margins, tile 9 spans x 101 to 199 and y 200 to 298, so a touch
     * at (150, 250) returns 9.
     */
    private int isHit(float x, float y) {
        for (int i = 0; i < mBlocks.size(); i++) {
            float blockX = mBlocks.get(i).mView.getLeft();
            float blockXWidth = mBlocks.get(i).mView.getWidth();
            // The row's top is used because the ImageView's own top is measured from its row, not
            // from the grid.
            float blockY = mBlocks.get(i).mRow.getTop();
            float blockYHeight = mBlocks.get(i).mView.getHeight();
            if (x >= blockX && x <= blockX + blockXWidth && y >= blockY && y <= blockY + blockYHeight) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Slides the given view in from the left. No listener callback does anything.
     */
    private void animateContainer(View mView) {

        YoYo.with(Techniques.SlideInLeft)
                .duration(700)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(mView);
    }

    /**
     * Pausing first makes touches during the 1.4 seconds of animation score nothing.
     * onLevelComplete is called only after the wobble and then the slide-out have both ended.
     */
    private void performLevelComplete() {
        pause();

        YoYo.with(Techniques.Wobble)
                .duration(700)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        YoYo.with(Techniques.SlideOutRight)
                                .duration(700)
                                .withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        mOnEideticResponse.onLevelComplete();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                })
                                .playOn(mContainer);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(mContainer);
    }

    /**
     * Pauses the board, then plays the hinge animation on the container and calls the given
     * callback when it ends.
     */
    public void performGameOver(final Engine.OnGameOverResponse pOnGameOverResponse) {
        pause();
        YoYo.with(Techniques.Hinge)
                .duration(700)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        pOnGameOverResponse.onAnimationEnd();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(mContainer);
    }

    /**
     * Only the touch handler reads mIsPaused. Drops are still passed to onDroppedPower while
     * paused.
     */
    public void pause() {
        mIsPaused = true;
    }

    public void start() {
        mIsPaused = false;
    }

    /**
     * Builds a pMax by pMax grid inside a square container and attaches the drop and touch
     * listeners. It replaces any earlier grid and mBlocks list.
     */
    public void BuildBlocks(int pMax) {
        mMaxCol = pMax;

        //get screen sizess
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // padding is the screen width not used by the tiles container, so the width must already
        // be laid out when this runs. Example: a 1080x1920 screen with a 1000 px container gives a
        // padding of 80 and a 1000x1000 square.
        int padding = width - mTilesContianer.getWidth();


        //build base
        LinearLayout llContainer = new LinearLayout(mContext);
        llContainer.setFocusable(false);
        llContainer.setClickable(false);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        if (width < height)
            llContainer.setLayoutParams(new LinearLayout.LayoutParams(width - padding, width - padding));
        else
            llContainer.setLayoutParams(new LinearLayout.LayoutParams(height - padding, height - padding));

        //horizantal level
        mBlocks = new ArrayList<>();
        // Each row and each tile has weight 1, so the square is split evenly into rows and each
        // row into equal tiles.
        for (int lRow = 0; lRow < pMax; lRow++) {
            LinearLayout llHorizon = new LinearLayout(mContext);
            llHorizon.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            llHorizon.setLayoutParams(lParams);
            llHorizon.setFocusable(false);
            llHorizon.setClickable(false);

            //vertiacal level
            for (int lCol = 0; lCol < pMax; lCol++) {
                ImageView llVertical = new ImageView(mContext);
                LinearLayout.LayoutParams lptvParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lptvParams.setMargins(1, 1, 1, 1);
                llVertical.setLayoutParams(lptvParams);
                llVertical.setFocusable(false);
                llVertical.setClickable(false);

                llHorizon.addView(llVertical);
                // Blocks are added row by row inside the nested loops, which gives the row-major
                // index order used by isHit and the drop listener.
                mBlocks.add(new Block(llVertical, llHorizon));
            }
            llContainer.addView(llHorizon);
        }

        for (int index = 0; index < mBlocks.size(); index++) {
            // The final copy lets each listener report its own tile index.
            final int lindex=index;
            mBlocks.get(index).mView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {

                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // do nothing
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            break;
                        case DragEvent.ACTION_DROP:
                            // handle the drop
                            mOnEideticResponse.onDroppedPower(lindex);
                            break;
                        default:
                            break;
                    }//switch

                    // Returning true for every action, including ACTION_DRAG_STARTED, keeps this
                    // tile receiving the drag's later events such as ACTION_DROP.
                    return true;
                }
            });
        }

        mTilesContianer.removeAllViews();
        mTilesContianer.addView(llContainer);
        mTilesContianer.setFocusable(true);
        // Because the container is clickable, its own touch handling takes the gesture even though
        // the listener returns false. As a result, MOVE events keep arriving after DOWN.
        mTilesContianer.setClickable(true);
        mTilesContianer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsPaused)
                    return false;
                else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Lifting the finger forgets the last tile, so the next touch on it is
                        // tested again.
                        mLastHitIndex = -1;
                        return false;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE
                            || event.getAction() == MotionEvent.ACTION_DOWN
                            ) {
                        float xpos = event.getX();
                        float ypos = event.getY();
                        int index = isHit(xpos, ypos);
                        if (index >= 0) {
                            // While the finger stays on one tile, repeated DOWN and MOVE events
                            // return here without scoring again.
                            if (mLastHitIndex == index)
                                return true;
                            else
                                mLastHitIndex = index;

                            // A tile that was already hit scores nothing. A tile that was missed
                            // is not marked hit, so it falls through and counts as another miss.
                            if (!mBlocks.get(index).isHit()) {
                                if (mBlocks.get(index).mIsEidetic) {
                                    mBlocks.get(index).hit();
                                    // The hit count goes up before onHit is called, so the
                                    // callback receives the new total. Once it reaches
                                    // mMaxEideticToFind, the level completes and the board pauses.
                                    mEideticHit += 1;

                                    mOnEideticResponse.onHit(mEideticHit);
                                    if (mOnSoundResponse != null)
                                        mOnSoundResponse.onHit();

                                    //check for win
                                    if (mEideticHit >= mMaxEideticToFind)
                                        performLevelComplete();
                                }
                                else {
                                    // A miss is counted whenever the finger enters a non-target
                                    // tile. There is no limit in this class, so callers decide
                                    // what a miss costs.
                                    mEideticMissed += 1;
                                    mOnEideticResponse.onMissed(mEideticMissed);
                                    mBlocks.get(index).missed();
                                    if (mOnSoundResponse != null)
                                        mOnSoundResponse.onMissed();
                                }
                            }
                        }
                    }


                    return false;
                }
            }
        });

        // The new grid stays paused until Play's timer calls start().
        pause();

        animateContainer(mContainer);

    }

}
