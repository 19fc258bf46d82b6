package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the Google Sign-In client (GoogleSignInClient). getSignInIntent() is the sign-in
 * intent; there is no sign-in service behind it, so the intent itself carries the account that
 * the stand-in hands back: the one account of this device (process), with a new id and a name
 * made from it. The activity result that returns this intent gives the account through
 * GoogleSignIn.getSignedInAccountFromIntent.
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    static final String EXTRA_ID = "accountId";
    static final String EXTRA_NAME = "accountName";

    private static GoogleSignInAccount deviceAccount;

    public final GoogleSignInOptions options;

    public GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        GoogleSignInAccount account = deviceAccount();
        return new Intent(ACTION_SIGN_IN)
                .putExtra(EXTRA_ID, account.getId())
                .putExtra(EXTRA_NAME, account.getDisplayName());
    }

    private static synchronized GoogleSignInAccount deviceAccount() {
        if (deviceAccount == null) {
            String id = UUID.randomUUID().toString();
            deviceAccount = new GoogleSignInAccount(id, "Player " + id.substring(0, 6));
        }
        return deviceAccount;
    }

    /** The account an intent from getSignInIntent() carries, or null for another intent. */
    public static GoogleSignInAccount accountOf(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return null;
        }
        return new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_NAME));
    }
}
