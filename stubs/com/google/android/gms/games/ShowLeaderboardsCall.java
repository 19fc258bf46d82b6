package com.google.android.gms.games;

import android.content.Intent;

/**
 * Stand-in for the Play Games call that makes the leaderboards screen's intent: intent() is a
 * plain intent with the action ACTION_SHOW.
 */
public class ShowLeaderboardsCall {
    public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    public Intent intent() {
        return new Intent(ACTION_SHOW);
    }
}
