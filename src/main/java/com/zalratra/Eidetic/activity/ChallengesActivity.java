/*
 * ChallengesActivity builds its list in code, with no layout file, from two parallel arrays
 * indexed by the tapped row's position. A tap hands that row's game type to
 * Intents.showSurvivalActivity and logs an analytics event named by the row's title.
 */
package com.zalratra.Eidetic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalratra.Eidetic.YELFunctions.GameLogic;
import com.zalratra.Eidetic.YELFunctions.Intents;

/**
 * Lists the survival kinds that Engine plays; a pick opens their grid sizes.
 */
public class ChallengesActivity extends EideticActivity {

    /**
     * TITLES[i] is the row shown and GAME_TYPES[i] is what it opens, so both arrays must keep the
     * same length and order.
     */
    private static final String[] TITLES = {"Memory Challenge", "Follow Me", "Picture Challenge"};
    /**
     * Each entry is the 4x4 code of its kind; SurvivalActivity adds 0 to 6 to it to reach the
     * larger grids.
     */
    private static final int[] GAME_TYPES = {GameLogic.GAME_TYPE_4X4_SURVIVAL_CHALLENGE,
            GameLogic.GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE,
            GameLogic.GAME_TYPE_4X4_PICTURE_SURVIVAL_CHALLENGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView lvChallenges = new ListView(this);
        lvChallenges.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TITLES));
        lvChallenges.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getAnalytics is set in EideticActivity.onCreate, which super.onCreate has
                // already run, so it is not null here.
                Intents.showSurvivalActivity(ChallengesActivity.this, GAME_TYPES[position]);
                getAnalytics().trackEvent("ChallengesActivity", "Survival", "Clicked", TITLES[position]);
            }
        });
        setContentView(lvChallenges);
    }
}
