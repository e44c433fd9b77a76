/* Stand-in for Google Play services' Games: the games service is not available here.
 * Events, achievements and leaderboard scores are kept in public static collections so a test
 * can read them (and clear them between tests). The show-screen intents are plain Intents. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Games {

    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope();

    private Games() {
    }

    /** Nothing to do: the stand-in keeps no signed-in account. */
    public static void signOut(GoogleApiClient pClient) {
    }

    public static class Events {

        /** Event id -> total steps incremented. */
        public static final Map<String, Integer> STEPS = new HashMap<>();

        public static void increment(GoogleApiClient pClient, String pEventId, int pSteps) {
            STEPS.merge(pEventId, pSteps, Integer::sum);
        }
    }

    public static class Achievements {

        /** Achievement id -> total steps incremented. */
        public static final Map<String, Integer> STEPS = new HashMap<>();
        /** Ids of unlocked achievements. */
        public static final Set<String> UNLOCKED = new HashSet<>();

        public static void unlock(GoogleApiClient pClient, String pId) {
            UNLOCKED.add(pId);
        }

        public static void increment(GoogleApiClient pClient, String pId, int pSteps) {
            STEPS.merge(pId, pSteps, Integer::sum);
        }

        public static Intent getAchievementsIntent(GoogleApiClient pClient) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static class Leaderboards {

        /** Leaderboard id -> highest score submitted. */
        public static final Map<String, Long> BEST_SCORES = new HashMap<>();

        public static void submitScore(GoogleApiClient pClient, String pLeaderboardId, long pScore) {
            BEST_SCORES.merge(pLeaderboardId, pScore, Math::max);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient pClient, String pLeaderboardId) {
            Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
            intent.putExtra("leaderboardId", pLeaderboardId);
            return intent;
        }
    }
}
