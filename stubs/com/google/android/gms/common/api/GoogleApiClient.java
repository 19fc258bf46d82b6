package com.google.android.gms.common.api;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for a Play services API client (GoogleApiClient): the signed-in account whose data a
 * call reads or writes (null when none).
 */
public class GoogleApiClient {
    public final GoogleSignInAccount account;

    public GoogleApiClient(GoogleSignInAccount account) {
        this.account = account;
    }
}
