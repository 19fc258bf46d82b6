package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In's static calls (GoogleSignIn): getClient(activity, options) makes a
 * sign-in client, getLastSignedInAccount(context) is the account that signed in last (null before
 * any), getSignedInAccountFromIntent(data) takes the account from a sign-in result and makes it
 * the last one.
 */
public final class GoogleSignIn {
    private static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Kept in memory only here; the real account survives an app restart.
     */
    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    /** Succeeds with the account the sign-in result carries, or fails when it carries none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Task<GoogleSignInAccount> task = new Task<>();
        GoogleSignInAccount account = GoogleSignInClient.accountOf(data);
        if (account == null) {
            task.setException(new IllegalStateException("Sign-in was cancelled"));
        } else {
            synchronized (GoogleSignIn.class) {
                lastAccount = account;
            }
            task.setResult(account);
        }
        return task;
    }
}
