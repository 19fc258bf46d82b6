package com.google.android.gms.games;

import android.content.Intent;

/**
 * Stand-in for the Play Games call that makes the achievements screen's intent: the call is the
 * instance INSTANCE, and intent() is a plain intent with the action ACTION_SHOW.
 */
public class ShowAchievementsCall {
    public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final ShowAchievementsCall INSTANCE = new ShowAchievementsCall();

    public Intent intent() {
        return new Intent(ACTION_SHOW);
    }
}
