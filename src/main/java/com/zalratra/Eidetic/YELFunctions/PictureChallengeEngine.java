/*
 * Runs a picture-matching memory game on a square grid of image tiles, where the player finds
 * pairs of identical pictures. BuildBlocks creates the grid, and Play deals a shuffled set of
 * paired pictures onto the tiles. A preparation countdown then shows every picture, hides them all
 * and starts the play countdown. During play, touch events on the tile container turn tiles face
 * up two at a time; a matching pair is animated away and counted, and a differing pair is flipped
 * back. Progress, timing, pairing results and sounds go out through the Engine callback
 * interfaces, so BuildBlocks must run before Play, and Play must run before any touch reaches an
 * unpaused grid.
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
import android.widget.LinearLayout.LayoutParams;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.zalratra.Eidetic.R;
import com.zalratra.yellibbaselibrary.YELAsyncTasks;
import com.zalratra.yellibbaselibrary.YELTools;

import java.util.ArrayList;
import java.util.Random;

public class PictureChallengeEngine {

    /**
     * Single callback interface with one method for the end of a reveal animation.
     */
    public interface OnReveal {
        void onAnimationEnd();
    }

    /**
     * One grid tile, pairing its ImageView with the row layout that holds it; the row's top edge
     * is needed for hit testing because the view's own top is measured inside the row.
     */
    public class Block {
        /**
         * Set to true for every tile once Play deals pictures; reveal uses it to pick the picture
         * face over the missed colour.
         */
        boolean mIsEidetic;
        /**
         * True while the tile is face up in the current turn or has been matched; touch handling
         * skips tiles with this flag set.
         */
        boolean mIsHit;
        ImageView mView;
        LinearLayout mRow;
        /**
         * Drawable id of the picture dealt to this tile; two tiles match when these ids are equal.
         */
        int mResourceID;
        boolean mIsBomb;


        public Block(ImageView pView, LinearLayout pRow) {
            mView = pView;
            mRow = pRow;
            Initialize();
        }

        /**
         * Puts the tile face down in the back colour and clears all three flags, so a freshly
         * built tile is unpicked and unmatched.
         */
        private void Initialize() {
            mView.setBackgroundColor(Color.parseColor(BLOCK_BACK));
            mView.setVisibility(View.VISIBLE);
            mIsEidetic = false;
            mIsHit = false;
            mIsBomb = false;

        }

        public boolean isHit() {
            return mIsHit;
        }

        /**
         * Sets the flag at once, before the flip starts, so further touches on this tile are
         * ignored during the 300 ms animation; the picture is drawn only when the flip ends.
         */
        public void hit() {
            mIsHit = true;
            YoYo.with(Techniques.FlipInX)
                    .duration(300)
                    .withListener(new AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator arg0) {
                            showFront();
                        }

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }
                    })
                    .playOn(mView);
        }

        /**
         * Clears the hit flag at once, then flips the tile and tints it with the missed colour
         * when the flip ends, leaving any picture already set on the view in place.
         */
        public void missed() {
            mIsHit = false;
            YoYo.with(Techniques.FlipInX)
                    .duration(300)
                    .withListener(new AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator arg0) {
                            showMissed();
                        }

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }
                    })
                    .playOn(mView);
        }

        /**
         * Clears the hit flag at once, so the tile can be picked again, and turns it face down
         * when the flip ends.
         */
        public void hide() {
            mIsHit = false;
            YoYo.with(Techniques.FlipInX)
                    .duration(300)
                    .withListener(new AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator arg0) {
                            showBack();
                        }

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }
                    })
                    .playOn(mView);
        }

        /**
         * Only tiles that are not face up or matched are revealed. Posting with a zero delay runs
         * the animation chain on a later pass of the Handler's looper rather than inside this
         * call.
         */
        public void reveal() {
           if (!mIsHit ) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        YoYo.with(Techniques.TakingOff)
                                .duration(500)
                                .withListener(new AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator arg0) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator arg0) {

                                    }

                                    // The tile has flown off screen here; its face is swapped
                                    // before it fades back in, so the change happens while it is
                                    // out of sight.
                                    @Override
                                    public void onAnimationEnd(Animator arg0) {
                                        if (mIsEidetic) {
                                            showFront();
                                        }
                                        else {
                                            showMissed();
                                        }
                                        YoYo.with(Techniques.FadeIn)
                                                .duration(500)
                                                .withListener(new AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator arg0) {

                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animator arg0) {

                                                    }

                                                    // After the fade-in the listener is told, and the
                                                    // tile is turned face down again, so a reveal only
                                                    // gives a short look.
                                                    @Override
                                                    public void onAnimationEnd(Animator arg0) {
                                                         mOnEideticResponse.onRevealed();
                                                          showBack();
                                                    }

                                                    @Override
                                                    public void onAnimationCancel(Animator arg0) {

                                                    }
                                                })
                                                .playOn(mView);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator arg0) {

                                    }
                                })
                                .playOn(mView);

                    }
                }, 0);
            }
        }

        /**
         * Background colour and picture are set together; showBack undoes both.
         */
        private void showFront() {
            mView.setBackgroundColor(Color.parseColor(BLOCK_FRONT));
            mView.setImageResource(mResourceID);

        }

        /**
         * Changes only the image, leaving the background colour as it was.
         */
        private void showBomb() {
            mView.setImageResource(R.drawable.ic_bomb);
        }

        private void showBack() {
            mView.setBackgroundColor(Color.parseColor(BLOCK_BACK));
            // A null bitmap clears the picture so no face shows on the back.
            mView.setImageBitmap(null);
        }

        private void showMissed() {
            mView.setBackgroundColor(Color.parseColor(BLOCK_MISSED));
        }

        /**
         * The bomb image is set when the shake starts and swapped for the tile's own picture when
         * it ends, so the bomb shows only during the 500 ms shake.
         */
        public void takeBombAnimation() {
            YoYo.with(Techniques.Shake)
                    .duration(500)
                    .withListener(new AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator arg0) {
                            showBomb();
                        }

                        @Override
                        public void onAnimationRepeat(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator arg0) {
                            showFront();
                        }

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }
                    })
                    .playOn(mView);
        }
    }

    /**
     * Must be an Activity, because BuildBlocks casts it to get the display size.
     */
    Context mContext;
    /**
     * Outer view that the slide-in, level-complete and game-over animations play on.
     */
    LinearLayout mContainer;
    /**
     * Holds the generated grid and receives the touch events that drive play.
     */
    LinearLayout mTilesContianer;
    YELTools mTools;
    /**
     * Colours in #AARRGGBB form, passed to Color.parseColor; all three use the same alpha byte, so
     * every tile state is equally translucent.
     */
    private static String BLOCK_MISSED = "#733F3F3F";
    private static String BLOCK_FRONT = "#73FFFFFF";
    private static String BLOCK_BACK = "#73888888";
    /**
     * Tiles in row-major order, filled by BuildBlocks; a block's index in this list is the one
     * passed to the drop and hit callbacks.
     */
    public ArrayList<Block> mBlocks;

    /**
     * Pool of 50 picture ids filled by initPictures; Play indexes it by position.
     */
    ArrayList<Integer> mResources;
    /**
     * Tiles picked in the current turn: empty or one between turns, as the second pick is checked
     * and the list is cleared at once.
     */
    ArrayList<Block> mPair;

    boolean mIsPaused;
    boolean mIsComplete;
    /**
     * Count of matched tiles, rising by two per matched pair; the level ends when at most one tile
     * is left unmatched.
     */
    int mEideticHit;
    int mEideticMissed;
    int mMaxEideticToFind;

    CountDownTimer mStartTimer;
    CountDownTimer mPrepareTimer;
    /**
     * Play countdown length in seconds, turned into milliseconds in startTimer.
     */
    int mMaxTimer;
    int mMaxCol;
    /**
     * Index of the tile under the finger at the last touch, or -1 when none; it stops a drag
     * across one tile from picking it again on every move event.
     */
    private int mLastHitIndex;

    /**
     * Set by Play; timers, drops and pair results all report through it, so it must be set before
     * any of them fire.
     */
    Engine.OnEideticResponse mOnEideticResponse;
    Engine.OnSoundResponse mOnSoundResponse;

    public PictureChallengeEngine(Context pContext, LinearLayout pContainer, LinearLayout pTilesContianer) {
        mContext = pContext;
        mContainer = pContainer;
        mTilesContianer = pTilesContianer;
        Initialize();
    }



    /**
     * No grid exists yet; mBlocks stays null until BuildBlocks runs.
     */
    private void Initialize() {

        mMaxEideticToFind = 0;
        mLastHitIndex = -1;
        initPictures();
    }

    public void setSounds(Engine.OnSoundResponse pOnSoundResponse) {
        mOnSoundResponse = pOnSoundResponse;
    }

    /**
     * Shows every tile's picture regardless of its flags; used at the start of the preparation
     * countdown.
     */
    public void showEidetic() {
        for (int i = 0; i < mBlocks.size(); i++) {
            mBlocks.get(i).showFront();
        }
    }

    public void hideEidetic() {
        for (int i = 0; i < mBlocks.size(); i++) {
            mBlocks.get(i).showBack();
        }
    }

    /**
     * Cancels only the play countdown; a running preparation countdown keeps going.
     */
    public void stop() {
        if (mStartTimer != null) {
            mStartTimer.cancel();
        }
    }

    /**
     * Gives the player time to memorise the dealt pictures: all faces show, onPrepare is called
     * about once a second with the milliseconds left, and on finish every tile is turned face
     * down, touch is unpaused and the play countdown starts. Any earlier preparation countdown is
     * cancelled first, so calling Play twice does not run two.
     */
    public void startPreparationTimer(final long maxTimerInMilliSeconds) {
        showEidetic();
        if (mPrepareTimer != null) {
            mPrepareTimer.cancel();
        }
        mPrepareTimer = new CountDownTimer(maxTimerInMilliSeconds, 1000) {
            public void onTick(long millisUntilFinished) {
                mOnEideticResponse.onPrepare(millisUntilFinished);
            }

            public void onFinish() {
                mPrepareTimer.cancel();
                hideEidetic();
                // Qualified to name the engine's start method, since CountDownTimer also has a
                // start method and the unqualified call would resolve to the timer.
                PictureChallengeEngine.this.start();
                startTimer();
                mOnEideticResponse.onStart();
            }
        };
        mPrepareTimer.start();
    }

    /**
     * Returns a value from min to max, both ends included; randInt(0, 4) can return any of 0, 1,
     * 2, 3 or 4.
     */
    public static int  randInt(int min, int max) {

        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Rebuilds the list each call, so it always holds these 50 entries in this order.
     */
    public void initPictures(){
        mResources =new ArrayList<>();
        mResources.add(R.mipmap.i622);
        mResources.add(R.mipmap.i694);
        mResources.add(R.mipmap.i721);
        mResources.add(R.mipmap.i744);
        mResources.add(R.mipmap.if332);
        mResources.add(R.mipmap.if334);
        mResources.add(R.mipmap.if33d);
        mResources.add(R.mipmap.if342);
        mResources.add(R.mipmap.if349);
        mResources.add(R.mipmap.if34b);
        mResources.add(R.mipmap.if34e);
        mResources.add(R.mipmap.if352);
        mResources.add(R.mipmap.if354);
        mResources.add(R.mipmap.if355);
        mResources.add(R.mipmap.if3a0);
        mResources.add(R.mipmap.if3a1);
        mResources.add(R.mipmap.if3a8);
        mResources.add(R.mipmap.if3aa);
        mResources.add(R.mipmap.if3ad);
        mResources.add(R.mipmap.if3b2);
        mResources.add(R.mipmap.if3b8);
        mResources.add(R.mipmap.if3ba);
        mResources.add(R.mipmap.if3bb);
        mResources.add(R.mipmap.if3c7);
        mResources.add(R.mipmap.if3cb);
        mResources.add(R.mipmap.if3ce);
        mResources.add(R.mipmap.if400);
        mResources.add(R.mipmap.if402);
        mResources.add(R.mipmap.if403);
        mResources.add(R.mipmap.if404);
        mResources.add(R.mipmap.if405);
        mResources.add(R.mipmap.if412);
        mResources.add(R.mipmap.if419);
        mResources.add(R.mipmap.if49a);
        mResources.add(R.mipmap.if49c);
        mResources.add(R.mipmap.if4c0);
        mResources.add(R.mipmap.if4c5);
        mResources.add(R.mipmap.if4d7);
        mResources.add(R.mipmap.if4d9);
        mResources.add(R.mipmap.if4ea);
        mResources.add(R.mipmap.if607);
        mResources.add(R.mipmap.if627);
        mResources.add(R.mipmap.if633);
        mResources.add(R.mipmap.if68d);
        mResources.add(R.mipmap.if951);
        mResources.add(R.mipmap.if952);
        mResources.add(R.mipmap.if982);
        mResources.add(R.mipmap.if985);
        mResources.add(R.mipmap.if987);
        mResources.add(R.mipmap.if989);
    }

    /**
     * Sets up a new round. maxTimer is the play time in seconds and maxTimerInMilliSeconds the
     * preparation time. The counters are reset and picture ids dealt to tiles in a background
     * task; the preparation countdown then starts when the task finishes. mMaxEideticToFind is
     * capped at the number of tiles.
     */
    public void Play(final int maxTilesToFind, final int maxTimer, final int maxTimerInMilliSeconds, Engine.OnEideticResponse pOnEideticResponse) {
        mOnEideticResponse = pOnEideticResponse;
        mMaxTimer = maxTimer;
        mIsComplete = false;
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
                // Touch stays ignored until the preparation countdown finishes and calls start.
                mIsPaused = true;
                mPair = new ArrayList<>();
            }

            @Override
            public String onDoInBackground(String... strings) {
                int res;
                ArrayList<Integer> tiles = new ArrayList<>();

                int  resCnt = 0;

            // Each pass adds the same picture twice and steps i by two, so pairs always come out
            // whole. With maxTilesToFind 6, resCnt runs 1, 2, 3 and tiles becomes pictures 1, 1,
            // 2, 2, 3, 3; with 9 the passes run at i = 0, 2, 4, 6, 8, giving five pairs, or ten
            // ids.
            for (int i=0; i < maxTilesToFind ;i++) {

                // Wraps the pool index once it reaches 50, the pool size, so later pairs reuse
                // pictures from the start of the list.
                if (++resCnt >= 50) {
                    resCnt = 0 ;
                }
                tiles.add(mResources.get(resCnt));
                i++;
                tiles.add(mResources.get(resCnt));
            }

                // setup all blocks
                for (int i = 0; i < mBlocks.size(); i++) {
                    res = randInt(0, tiles.size() -1);
                    mBlocks.get(i).mResourceID = tiles.get(res);
                    mBlocks.get(i).mIsEidetic = true;
                    tiles.remove(res);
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
     * Returns the index of the first tile whose bounds contain the point, or -1. The x test uses
     * the view's left within its row, and the y test uses the row's top within the grid plus the
     * view's height; a point on the shared edge of two tiles goes to the lower index.
     */
    private int isHit(float x, float y) {

        int i;

        for (i = 0; i < mBlocks.size(); i++) {

            float  blockX = mBlocks.get(i).mView.getLeft();
            float  blockXWidth = mBlocks.get(i).mView.getWidth();
            float  blockY = mBlocks.get(i).mRow.getTop();
            float  blockYHeight = mBlocks.get(i).mView.getHeight();

            if (x >= blockX && x <= blockX + blockXWidth) {
                if (y >= blockY && y <= blockY + blockYHeight) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Slides the given view in from the left over 700 ms; BuildBlocks uses it to bring the new
     * grid on screen.
     */
    private void animateContainer(View mView) {
        YoYo.with(Techniques.SlideInLeft)
                .duration(700)
                .withListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {

                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {

                    }
                })
                .playOn(mView);
    }

    /**
     * Pauses touch, then wobbles and slides out the outer container before telling the listener
     * the level is complete, so the callback comes after both 700 ms animations.
     */
    private void performLevelComplete() {
        pause();
        YoYo.with(Techniques.Wobble)
                .duration(700)
                .withListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {

                        YoYo.with(Techniques.SlideOutRight)
                                .duration(700)
                                .withListener(new AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator arg0) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator arg0) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator arg0) {
                                        mOnEideticResponse.onLevelComplete();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator arg0) {

                                    }
                                })
                                .playOn(mContainer);
                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {

                    }
                })
                .playOn(mContainer);
    }

    /**
     * Pauses touch first so no tile can be picked while the container plays its hinge fall; the
     * caller is told only when that animation ends.
     */
    public void performGameOver(final Engine.OnGameOverResponse pOnGameOverResponse) {
        pause();
        YoYo.with(Techniques.Hinge)
                .duration(700)
                .withListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                        pOnGameOverResponse.onAnimationEnd();
                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {

                    }
                })
                .playOn(mContainer);
    }


    public void pause() {
        mIsPaused = true;
    }

    public void start() {
        mIsPaused = false;
    }

    /**
     * Plays the fly-off animation on a matched tile; the tile keeps its hit flag, so touches on it
     * stay ignored.
     */
    private void animateRemoveTiles(View view) {
        YoYo.with(Techniques.TakingOff)
                .duration(300)
                .withListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {

                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {

                    }
                })
                .playOn(view);
    }




    /**
     * Takes the two picked tiles and clears the pair list at once, so the next touch starts a new
     * turn straight away. The flip back and the onMissed(1) report come 250 ms later, so both
     * pictures stay visible briefly.
     */
    private void hidePair() {

        final Block Pair1 = mPair.get(0);
        final Block Pair2 = mPair.get(1);

        mPair.clear();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Pair1.hide();
                Pair2.hide();
                mOnEideticResponse.onMissed(1);
            }
        }, 250);
    }

    /**
     * The count rises by two as soon as the pair is found, before any animation, so the listener
     * and the completion test see it when they run. The first tile leaves after 200 ms and the
     * second 50 ms later.
     */
    private void removePair() {

        final Block Pair1 = mPair.get(0);
        final Block Pair2 = mPair.get(1);

        mPair.clear();
        mEideticHit = mEideticHit + 2;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                animateRemoveTiles(Pair1.mView);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        animateRemoveTiles(Pair2.mView);
                        mOnEideticResponse.onHit(mEideticHit);
                        // The level ends when at most one block is unmatched, so an odd grid can
                        // finish. A 3x3 grid has 9 blocks, and after four pairs 9 - 8 = 1. Pairs
                        // matched in quick succession all see the final count, so only the first
                        // ends the level.
                        if (!mIsComplete && mBlocks.size() - mEideticHit <= 1) {
                            mIsComplete = true;
                            // mStartTimer is set by startTimer, which the preparation countdown
                            // starts before touch is unpaused.
                            mStartTimer.cancel();
                            mOnEideticResponse.onLevelComplete();
                        }

                    }
                }, 50);

            }
        }, 200);
    }



    /**
     * Counts down mMaxTimer seconds, reporting whole seconds left on each tick; with mMaxTimer 30
     * the first tick reports 29 or 30, as the millisecond value is truncated. Once the level is
     * complete, ticks and the timeout are both silenced.
     */
    public void startTimer() {

        if (mStartTimer != null) {
            mStartTimer.cancel();
        }
        mStartTimer =  new CountDownTimer(mMaxTimer * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (!mIsComplete) {
                    mOnEideticResponse.onTick((int) (millisUntilFinished / 1000));
                }
            }

            public void onFinish() {
                if (!mIsComplete) {
                    // Pausing on timeout stops touch from picking more tiles after time runs out.
                    pause();
                    mStartTimer.cancel();
                    mOnEideticResponse.onTimeOut();
                }
            }
        };

        mStartTimer.start();

    }



    /**
     * Builds a pMax by pMax grid of tiles inside a square whose side is the smaller screen
     * dimension minus the space the tile container does not cover. With a 1080 by 1920 screen and
     * a 1000 pixel wide container, padding is 80 and the grid is 1000 by 1000.
     */
    public void BuildBlocks(int pMax) {
        mMaxCol = pMax;
        LinearLayout llContainer;
        LinearLayout llHorizon;
        ImageView llVertical;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // Only meaningful once the container has been laid out; before layout its width is 0 and
        // padding equals the full screen width.
        int padding = width - mTilesContianer.getWidth();

        llContainer = new LinearLayout(mContext);
        llContainer.setFocusable(false);
        llContainer.setClickable(false);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        if (width < height) {
            llContainer.setLayoutParams(new LayoutParams(width - padding, width - padding));
        } else {
            llContainer.setLayoutParams(new LayoutParams(height - padding, height - padding));
        }

        mBlocks = new ArrayList<>();

        for (int lRow=0; lRow < pMax; lRow++) {

            llHorizon = new LinearLayout(mContext);
            llHorizon.setOrientation(LinearLayout.HORIZONTAL);
            // Equal weights make every row take the same share of the grid height, and every tile
            // the same share of its row's width.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
            llHorizon.setLayoutParams(lParams);
            llHorizon.setFocusable(false);
            llHorizon.setClickable(false);

            for (int lCol=0; lCol < pMax; lCol++) {
                llVertical = new ImageView(mContext);

                LinearLayout.LayoutParams lptvParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
                lptvParams.setMargins(1, 1, 1 ,1);
                llVertical.setLayoutParams(lptvParams);
                llVertical.setFocusable(false);
                llVertical.setClickable(false);

                llHorizon.addView(llVertical);
                mBlocks.add(new Block (llVertical, llHorizon));
            }

            llContainer.addView(llHorizon);
        }

        // Each tile reports drops with its own index, copied into a final local because the
        // listener runs later.
        for (int index = 0; index < mBlocks.size(); index++) {
            final int lindex = index;
                mBlocks.get(index).mView.setOnDragListener(new View.OnDragListener() {
                    @Override
                    public boolean onDrag(View v, DragEvent event) {

                        if (event.getAction() == DragEvent.ACTION_DROP) {
                            mOnEideticResponse.onDroppedPower(lindex);
                        }

                        return true;
                    }
                });
        }

        // Old grids are removed so repeated builds do not stack grids inside the container.
        mTilesContianer.removeAllViews();
        mTilesContianer.addView(llContainer);
        mTilesContianer.setFocusable(true);
        mTilesContianer.setClickable(true);

        mTilesContianer.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                float xpos, ypos;
                int index;

                // Consuming the event while paused keeps touches from reaching tiles during
                // preparation, animations or after the game ends.
                if (mIsPaused) {
                    return true;
                }

                // Lifting the finger clears the last tile, so tapping the same tile again counts
                // as a new touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mLastHitIndex = -1;
                }
                else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {

                    xpos = event.getX();
                    ypos = event.getY();

                    index = isHit(xpos, ypos);
                    if (index >= 0) {

                        if (mLastHitIndex == index) {
                            return true;
                        }

                        mLastHitIndex = index;

                        // Returning false here stops a drag from picking a face-up or matched tile
                        // as the second of a pair.
                        if (mBlocks.get(index).isHit()) {

                            return false;
                        }

                        // The tile goes into the pair list before its flip starts, so the pair
                        // check below sees it at once.
                        mPair.add(mBlocks.get(index));

                        mBlocks.get(index).hit();

                        // The pair check compares only picture ids, so two different tiles with
                        // the same picture always match.
                        if (mPair.size() >= 2) {
                            // two tiles selected.
                            // check if they are the same

                            if (mPair.get(0).mResourceID == mPair.get(1).mResourceID) {
                                removePair();

                                if (mOnSoundResponse != null) {
                                    mOnSoundResponse.onHit();
                                }
                            }
                            else {

                                hidePair();
                                if (mOnSoundResponse != null) {
                                    mOnSoundResponse.onMissed();
                                }

                            }
                        }
                        // removePair and hidePair clear the list, so the size is one only on the
                        // first pick of a turn, which plays the hit sound.
                        if (mPair.size() ==1) {
                            if (mOnSoundResponse != null) {
                                mOnSoundResponse.onHit();
                            }
                        }

                    }
                }
                return false;
            }
        });


        // The new grid starts paused; touch opens only when Play's preparation countdown finishes.
        pause();
        animateContainer(mContainer);
    }

}
