package com.zalratra.Eidetic.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratra.Eidetic.R;
import com.zalratra.Eidetic.YELFunctions.DragEngine;
import com.zalratra.Eidetic.YELFunctions.Engine;
import com.zalratra.Eidetic.YELFunctions.Intents;
import com.zalratra.Eidetic.dialogs.GameOverDialog;
import com.zalratra.Eidetic.interfaces.GameOverDialogInterface;
import com.zalratra.yellibplayservice.YELLibPlayService;

/**
 * Plays the stored game type through Engine, level after level, until the moves or the time run
 * out; then shows the game over, sends the level reached to its leaderboard and returns
 * RESULT_OK.
 */
public class GameActivity extends EideticActivity {

    Engine mEngine;

    TextView tvLevel;
    TextView tvMoves;
    TextView tvHighest;
    TextView tvBomb;
    TextView tvCountdown;
    LinearLayout llTiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        tvLevel = findViewById(R.id.tvLevel);
        tvMoves = findViewById(R.id.tvMoves);
        tvHighest = findViewById(R.id.tvHighest);
        tvBomb = findViewById(R.id.tvBomb);
        tvCountdown = findViewById(R.id.tvCountdown);
        llTiles = findViewById(R.id.llTiles);

        mEngine = new Engine(this, findViewById(R.id.llContainer), llTiles);
        mEngine.setSounds(getApp().getSounds());

        ((TextView) findViewById(R.id.tvInstruction1)).setText(mEngine.getInstructions1());
        ((TextView) findViewById(R.id.tvInstruction2)).setText(mEngine.getInstructions2());
        ((TextView) findViewById(R.id.tvInstruction3)).setText(mEngine.getInstructions3());

        // The bomb is dragged onto a tile, whose drop listener calls onDroppedPower.
        new DragEngine(this, findViewById(R.id.ivBomb), new DragEngine.OnDragEngine() {
            @Override
            public void onPickup() {
            }
        });

        startLevel();
    }

    @Override
    protected void onDestroy() {
        // No timer may end a game on a closed screen.
        mEngine.stop();
        super.onDestroy();
    }

    /**
     * The game's answers to the engine. Not the activity itself: onStart would override
     * Activity.onStart.
     */
    final Engine.OnEideticResponse mResponse = new Engine.OnEideticResponse() {
        @Override
        public void onHit(int index) {
            updateStatus();
        }

        @Override
        public void onMissed(int index) {
            // A timed game is lost only by its timer.
            if (!mEngine.isUseTimer()) {
                mEngine.decrementMoves();
                updateStatus();
                if (mEngine.getMoves() <= 0)
                    gameOver();
            }
        }

        @Override
        public void onDroppedPower(int numberPlusLevel) {
            if (mEngine.getBomb() > 0) {
                mEngine.decrementBomb();
                mEngine.bomb(numberPlusLevel);
                updateStatus();
            }
        }

        @Override
        public void onRevealed() {
        }

        @Override
        public void onTick(int timer) {
            tvMoves.setText("Time " + timer);
        }

        @Override
        public void onTimeOut() {
            gameOver();
        }

        @Override
        public void onStart() {
            tvCountdown.setText("Go!");
        }

        @Override
        public void onPrepare(long secondsToPrepare) {
            // Rounded up: the last second shows 1, not 0.
            tvCountdown.setText("Ready in " + ((secondsToPrepare + 999) / 1000));
        }

        @Override
        public void onLevelComplete() {
            mEngine.incrementLevel();
            if (mEngine.getLevel() > mEngine.getHighest())
                mEngine.setHighest(mEngine.getLevel());

            int levelsForNextBomb = mEngine.bombLevelToComplete(mEngine.getBombLevel() + 1);
            if (levelsForNextBomb > 0 && mEngine.checkBombLevel() >= levelsForNextBomb)
                mEngine.incrementBombLevel();

            startLevel();
        }
    };

    private void startLevel() {
        mEngine.resetMoves();
        mEngine.resetHits();
        updateStatus();
        // The grid is sized from the tiles layout, so it is built once that layout has its size.
        llTiles.post(new Runnable() {
            @Override
            public void run() {
                mEngine.buildBlocks(mEngine.getMaxBlocks());
                mEngine.Play(mEngine.getMaxTiles(), mEngine.getMaxTimer(), mEngine.getPreparationTime() * 1000, mResponse);
            }
        });
    }

    private void updateStatus() {
        tvLevel.setText("Level " + mEngine.getLevel());
        tvMoves.setText((mEngine.isUseTimer() ? "Time " : "Moves ") + mEngine.getMoves());
        tvHighest.setText("Highest " + mEngine.getHighest());
        tvBomb.setText("x" + mEngine.getBomb());
    }

    private void gameOver() {
        mEngine.stop();
        mEngine.performGameOver(new Engine.OnGameOverResponse() {
            @Override
            public void onAnimationEnd() {
                new GameOverDialog(GameActivity.this, new GameOverDialogInterface() {
                    @Override
                    public void onDismissed() {
                        submitLevel();
                    }
                }).show();
            }
        });
    }

    /**
     * The level reached goes to the game's leaderboard; without a connection the player is
     * offered to sign in first.
     */
    private void submitLevel() {
        final int level = mEngine.getLevel();
        final String gameID = mEngine.getGameID();
        final YELLibPlayService playService = getApp().getPlayService(this);
        mEngine.resetLevel();

        if (playService.isConnected()) {
            playService.submitLeaderBoardScore(gameID, level);
            finishGame();
        } else {
            Intents.showSignIn(this, String.valueOf(level), new Intents.OnSignInResponse() {
                @Override
                public void onConnected() {
                    playService.submitLeaderBoardScore(gameID, level);
                    finishGame();
                }

                @Override
                public void onCancel() {
                    finishGame();
                }
            });
        }
    }

    private void finishGame() {
        setResult(RESULT_OK);
        finish();
    }
}
