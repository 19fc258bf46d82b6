package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a Google account that signed in (GoogleSignInAccount): an id and a display name.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String displayName;

    public GoogleSignInAccount(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
