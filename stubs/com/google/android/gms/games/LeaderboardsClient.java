package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApi;

/**
 * Stand-in for the Play Games leaderboards client (LeaderboardsClient): submitScore(board, score)
 * keeps the account's best score on a leaderboard (in scores, by "accountId/boardId").
 */
public class LeaderboardsClient extends GoogleApi {
    public LeaderboardsClient(Context context, GoogleSignInAccount account) {
        super(context, account);
    }

    public static final java.util.Map<String, Long> scores = new java.util.concurrent.ConcurrentHashMap<>();

    public void submitScore(String leaderboardId, long score) {
        if (account != null) {
            // The larger score always wins, whatever the leaderboard's sort order.
            scores.merge(account.getId() + "/" + leaderboardId, score, Math::max);
        }
    }
}
