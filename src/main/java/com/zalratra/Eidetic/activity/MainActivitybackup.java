/*
 * Builds a fullscreen main menu of eight rows, each a title and an icon, and maps a tapped row's
 * position to starting a game type, opening another screen, showing achievements, or rating or
 * sharing the app, logging an analytics event for each. onCreate sets the layout first, then
 * Initialize fills the list and wires the adapter and click listener. When the game screen returns
 * RESULT_OK under request code 5601, either a rate-us reminder or an interstitial follows. A
 * static field exposes the most recently created instance.
 */
package com.zalratra.Eidetic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratra.Eidetic.R;
import com.zalratra.Eidetic.YELFunctions.GameLogic;
import com.zalratra.Eidetic.YELFunctions.Intents;
import com.zalratra.Eidetic.YELFunctions.Sounds;
import com.zalratra.yellibbaselibrary.YELListViewAdapter;
import com.zalratra.yellibmyapps.YELLibMyApps;

import java.util.ArrayList;

public class MainActivitybackup extends EideticActivity {
    /**
     * Assigned in onCreate and not cleared in this class, so it keeps pointing at the last
     * instance created.
     */
    public static MainActivitybackup instance;
    public static final MainActivitybackup getInstance()    {
        return instance;
    }


    /**
     * Row list whose index is the position menuSelected switches on, so its order must match those
     * cases.
     */
    ArrayList<cMenu> data;
    YELListViewAdapter adapter;

    public Sounds mSounds;

    boolean mIsExit = false;

    /**
     * One menu row: the label text and a drawable resource id that the adapter's row binding
     * applies.
     */
    public class cMenu {
        String title;
        int iconResourceID;

        public cMenu(String pTitle, int pIconResourceID) {
            this.title = pTitle;
            this.iconResourceID = pIconResourceID;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is already set while the base class runs its own
        // creation.
        instance = this;
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Removes the action bar shadow and shows the Up arrow, whose home id
        // onOptionsItemSelected turns into a back press.
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must follow setContentView, because Initialize looks up lvMenu in the inflated layout.
        Initialize(savedInstanceState);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Up is consumed here and handled as Back, so it also sets mIsExit; every other item goes
        // to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        }else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Positions 0 to 2 select game types 0, 2 and 3, so type 1 is never chosen from this menu.
     * Positions outside 0 to 7 do nothing.
     */
    private void menuSelected(int position) {
        // For example, tapping the third row (position 2) stores the picture-challenge type,
        // starts the game screen and logs "Picture Challenge".
        switch (position) {
            case 0:
                GameLogic.setGameType(this, GameLogic.GAME_TYPE_MEMORY_CHALLENGE);
                Intents.showGameActivity(this);
                getAnalytics().trackEvent("MainActivity", "Main Menu",
                        "Clicked", "Memory Challenge");
                break;
            case 1:
                GameLogic.setGameType(this, GameLogic.GAME_TYPE_FOLLOW_ME_CHALLENGE);
                Intents.showGameActivity(this);
                getAnalytics().trackEvent("MainActivity", "Main Menu",
                        "Clicked", "Follow Me");
                break;
            case 2:
                GameLogic.setGameType(this, GameLogic.GAME_TYPE_PICTURE_CHALLENGE);
                Intents.showGameActivity(this);
                getAnalytics().trackEvent("MainActivity", "Main Menu",
                        "Clicked", "Picture Challenge");
                break;
            case 3:
                // The survival row only opens the challenges screen and stores no game type.
                Intents.showChallengesActivity(this);
                getAnalytics().trackEvent("MainActivity", "Main Menu",
                        "Clicked", "Survival Challenge");
                break;
            case 4:
                getApp().getPlayService(this).showAchievements();
                getAnalytics().trackEvent("MainActivity", "Main Menu",
                        "Clicked", "Achievements");
                break;
            case 5:
                Intents.showMoreApps(this);
                getAnalytics().trackEvent("MainActivity", "Main Menu",
                        "Clicked", "More Free Apps");
                break;
            case 6:
                Intents.rateUs(this);
                getAnalytics().trackEvent("MainActivity", "Main Menu",
                        "Clicked", "Rate Us");
                break;
            case 7:
                Intents.shareApp(this);
                getAnalytics().trackEvent("MainActivity", "Main Menu",
                        "Clicked", "Share app");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the game screen's request code 5601 with RESULT_OK is handled. The interstitial
        // shows only when the rate-us reminder did not, so at most one prompt appears per result.
        if (requestCode == 5601) {
            if (resultCode == RESULT_OK) {
                // Returns whether the reminder was displayed; the response callback ignores the
                // user's answer.
                boolean didShow = getMyApps().showRateUsReminder(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.app_id),
                        new YELLibMyApps.OnRateUsReminderResponse() {
                    @Override
                    public void onResponse(boolean isUserFavorable) {

                    }
                });
                if (!didShow) {
                    showInterstitial(new OnInsterstitial() {
                        @Override
                        public void onDone() {

                        }
                    });
                }
            }
        }
    }

    private void Initialize(Bundle savedInstanceState) {
        // The splash screen shows only on a fresh start; a recreated activity has a non-null
        // bundle and skips it.
        if(savedInstanceState == null) {
            showSplashScreen(getResources().getString(R.string.app_name));
        }
        // Rebuilt on each onCreate, so a recreated activity gets its own Sounds object.
        mSounds = new Sounds(this);

        // The order of these adds fixes the row positions, from 0 for Memory Challenge to 7 for
        // Share app.
        data = new ArrayList<cMenu>();
        data.add(new cMenu("Memory Challenge", android.R.drawable.ic_menu_view));
        data.add(new cMenu("Follow Me", android.R.drawable.ic_menu_directions));
        data.add(new cMenu("Picture Challenge", android.R.drawable.ic_menu_gallery));
        data.add(new cMenu("Survival Challenge", android.R.drawable.ic_menu_recent_history));
        data.add(new cMenu("Achievements", android.R.drawable.star_big_on));
        data.add(new cMenu("More Free Apps", android.R.drawable.ic_menu_more));
        data.add(new cMenu("Rate Us", android.R.drawable.btn_star_big_on));
        data.add(new cMenu("Share app", android.R.drawable.ic_menu_share));

        adapter = new YELListViewAdapter(this, R.layout.item_menu, data, new YELListViewAdapter.OnGetView() {
            @Override
            public void onGetView(int position, View view) {
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                tvTitle.setTypeface(getApp().getMenuFont());
                tvTitle.setText(data.get(position).title);
                ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(data.get(position).iconResourceID);
            }
        });

        ListView lvMenu = findViewById(R.id.lvMenu);
        lvMenu.setAdapter(adapter);
        // The click position goes straight to menuSelected, so row order and the switch cases must
        // stay aligned.
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menuSelected(position);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Set before the base class handles back, and Up from the action bar reaches here too.
        mIsExit = true;
        super.onBackPressed();
    }
}
