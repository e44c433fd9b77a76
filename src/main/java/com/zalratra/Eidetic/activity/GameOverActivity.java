/*
 * Shows the game-over layout, then after a two-second delay sets RESULT_OK and finishes, so the
 * caller gets its result with no user input.
 */
package com.zalratra.Eidetic.activity;

import android.os.Bundle;
import android.os.Handler;

import com.zalratra.Eidetic.R;

public class GameOverActivity extends EideticActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, 2000);

    }

}
