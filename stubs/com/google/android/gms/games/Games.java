package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.games.snapshot.SnapshotsImpl;

/**
 * Stand-in for the Play Games entry point (Games): getAchievementsClient(...) is the achievements
 * client, getLeaderboardsClient(...) the leaderboards client, getSnapshotsClient(...) the
 * snapshots client of a signed-in account, Snapshots the snapshots API (SnapshotsImpl).
 */
public final class Games {
    public static final Snapshots Snapshots = new SnapshotsImpl();

    private Games() {
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(context, account);
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context, account);
    }

    public static SnapshotsClient getSnapshotsClient(Context context, GoogleSignInAccount account) {
        return new SnapshotsClient(context, account);
    }
}
