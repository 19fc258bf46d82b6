package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApi;

/**
 * Stand-in for the Play Games snapshots client (SnapshotsClient) of a signed-in account; its API
 * client is what the snapshots API (Games.Snapshots) is called with.
 */
public class SnapshotsClient extends GoogleApi {
    public SnapshotsClient(Context context, GoogleSignInAccount account) {
        super(context, account);
    }
}
