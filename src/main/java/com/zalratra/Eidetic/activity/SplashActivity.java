package com.zalratra.Eidetic.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the title that showSplashScreen gave in place of the game-over text, and like
 * GameOverActivity returns RESULT_OK and closes after 2000 ms.
 */
public class SplashActivity extends GameOverActivity {

    static String mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(48);
        tvTitle.setTypeface(getApp().getMenuFont());
        tvTitle.setText(mTitle);
        setContentView(tvTitle);
    }
}
