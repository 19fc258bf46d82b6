package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.ShowLeaderboardsCall;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for a Play services API (GoogleApi) bound to a context and a signed-in account, as the
 * Play Games clients are: asGoogleApiClient() is its API client, doRead(kind, call) runs a call
 * that makes a Play Games screen's intent (such as the leaderboards, ShowLeaderboardsCall); it
 * fails when no account signed in.
 */
public class GoogleApi {
    public final Context context;
    public final GoogleSignInAccount account;

    public GoogleApi(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public GoogleApiClient asGoogleApiClient() {
        return new GoogleApiClient(account);
    }

    public Task<Intent> doRead(int kind, ShowLeaderboardsCall call) {
        return screen(call.intent());
    }

    protected Task<Intent> screen(Intent intent) {
        Task<Intent> task = new Task<>();
        if (account == null) {
            task.setException(new IllegalStateException("Not signed in to Play Games"));
        } else {
            task.setResult(intent);
        }
        return task;
    }
}
