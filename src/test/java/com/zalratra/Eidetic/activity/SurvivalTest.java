/*
 * Follows one survival run across three screens. A tap in ChallengesActivity opens
 * SurvivalActivity for a result, and a tap on a grid size there stores the game type and opens
 * GameActivity, whose board is then checked for a 7x7 grid. Both list screens hold their ListView
 * as the first child of the content view, which list() relies on.
 */
package com.zalratra.Eidetic.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratra.Eidetic.R;
import com.zalratra.Eidetic.YELFunctions.Board;
import com.zalratra.Eidetic.YELFunctions.GameLogic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SurvivalTest {

    @Before
    public void setUp() {
        Board.fresh();
    }

    private static ListView list(Activity pActivity) {
        return (ListView) ((ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Builds the row view and fires the item click with the position also as its id, as a user tap
     * would.
     */
    private static void click(Activity pActivity, int pPosition) {
        ListView list = list(pActivity);
        list.performItemClick(list.getAdapter().getView(pPosition, null, list), pPosition, pPosition);
    }

    @Test
    public void aKindThenAGridSizeStartsThatSurvivalGame() {
        Activity challenges = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        click(challenges, 1);
        ShadowActivity.IntentForResult survival = shadowOf(challenges).getNextStartedActivityForResult();
        assertEquals(SurvivalActivity.class.getName(), survival.intent.getComponent().getClassName());
        // The second row of the challenges list passes the 4x4 follow-me survival type as the
        // gameType extra.
        assertEquals(GameLogic.GAME_TYPE_4X4_FOLLOW_ME_SURVIVAL_CHALLENGE, survival.intent.getIntExtra("gameType", -1));

        // The 6x6 type is stored before the highest score of 7 is set, and the 6x6 row is the one
        // that must show that 7, while the 10x10 row still reads 0.
        GameLogic.setGameType(challenges, GameLogic.GAME_TYPE_6X6_FOLLOW_ME_SURVIVAL_CHALLENGE);
        new GameLogic(challenges).setHighest(7);
        Activity sizes = Robolectric.buildActivity(SurvivalActivity.class, survival.intent).setup().get();
        ListView list = list(sizes);
        // Seven rows run from 4x4 at index 0 to 10x10 at index 6, so index 3 is 7x7.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("6x6    Highest: 7", list.getAdapter().getItem(2));
        assertEquals("10x10    Highest: 0", list.getAdapter().getItem(6));

        click(sizes, 3);
        Intent game = shadowOf(sizes).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(GameLogic.GAME_TYPE_7X7_FOLLOW_ME_SURVIVAL_CHALLENGE, GameLogic.getGameType(sizes));

        GameActivity activity = Robolectric.buildActivity(GameActivity.class, game).setup().get();
        Board.idle(100);
        // A 7x7 grid gives 49 blocks.
        assertEquals(49, new Board(activity.mEngine).blocks().size());
        assertEquals(activity.getString(R.string.followme_challenge1),
                ((TextView) activity.findViewById(R.id.tvInstruction1)).getText().toString());
        assertEquals(16, new Board(activity.mEngine).path().size());
    }
}
