/*
 * Game-over popup that plays a 700 ms rubber-band animation on its text when shown. Three seconds
 * after the animation ends it dismisses itself and calls the callback, about 3.7 s after showing.
 * It cannot be cancelled, so the timer is the only path to onDismissed().
 */
package com.zalratra.Eidetic.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.zalratra.Eidetic.R;
import com.zalratra.Eidetic.interfaces.GameOverDialogInterface;

public class GameOverDialog extends EideticDialog {
    private GameOverDialogInterface mOnGameOverDialogInterface;
    private TextView                tvGameOver;

    public GameOverDialog(final Context pContext, GameOverDialogInterface pOnGameOverDialogInterface) {
        super(pContext);
        this.mOnGameOverDialogInterface = pOnGameOverDialogInterface;

        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_game_over);
        // Back presses and outside taps are ignored, which keeps the timed dismissal as the only
        // way to close it.
        setCancelable(false);

        initialize();
    }

    @Override
    public void onShow(DialogInterface pDialog) {
        super.onShow(pDialog);

        // Starts the animation from onShow so it plays once the dialog is on screen.
        showMessages();
    }

    private void initialize() {
        tvGameOver = findViewById(R.id.tvGameOver);
    }

    private void showMessages() {


        YoYo.with(Techniques.RubberBand).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator pAnimation) {
                // The text is made visible as the animation begins, so it appears together with
                // the effect.
                tvGameOver.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator pAnimation) {
                // This Handler is bound to the looper of the thread running the animation
                // callback, so the delayed dismissal runs on that same thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Dismisses first, then notifies, so the callback sees the dialog already
                        // closed.
                        dismiss();
                        mOnGameOverDialogInterface.onDismissed();
                    }
                }, 3000);
            }

            @Override
            public void onAnimationCancel(Animator pAnimation) {

            }

            @Override
            public void onAnimationRepeat(Animator pAnimation) {

            }
        }).
                duration(700).
                playOn(tvGameOver);
    }
}
