package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Play Games achievements client (AchievementsClient): doRead(call) runs the
 * achievements call (ShowAchievementsCall.INSTANCE) and ends with its intent; it fails when no
 * account signed in. unlock(id) unlocks an achievement for the account (kept in unlocked as
 * "accountId/achievementId").
 */
public class AchievementsClient extends GoogleApi {
    public AchievementsClient(Context context, GoogleSignInAccount account) {
        super(context, account);
    }

    public static final java.util.Set<String> unlocked = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    public void unlock(String achievementId) {
        if (account != null) {
            unlocked.add(account.getId() + "/" + achievementId);
        }
    }

    public Task<Intent> doRead(ShowAchievementsCall call) {
        return screen(call.intent());
    }
}
