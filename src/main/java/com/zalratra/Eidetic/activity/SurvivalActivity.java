package com.zalratra.Eidetic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalratra.Eidetic.YELFunctions.GameLogic;
import com.zalratra.Eidetic.YELFunctions.Intents;

import java.util.ArrayList;

/**
 * Lists the seven grid sizes of the survival kind in the "gameType" extra (its 4x4 code; the
 * sizes up to 10x10 follow it), each with its highest level. A pick plays that size.
 */
public class SurvivalActivity extends EideticActivity {

    private static final int GRID_SIZES = 7;

    int mGameType;
    ListView lvSizes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameType = getIntent().getIntExtra("gameType", GameLogic.GAME_TYPE_4X4_SURVIVAL_CHALLENGE);
        lvSizes = new ListView(this);
        lvSizes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameLogic.setGameType(SurvivalActivity.this, mGameType + position);
                Intents.showGameActivity(SurvivalActivity.this);
            }
        });
        setContentView(lvSizes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filled on every return, so a new highest shows after a game.
        ArrayList<String> sizes = new ArrayList<String>();
        for (int i = 0; i < GRID_SIZES; i++) {
            sizes.add((i + 4) + "x" + (i + 4) + "    Highest: " + GameLogic.getHighest(this, mGameType + i));
        }
        lvSizes.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sizes));
    }
}
