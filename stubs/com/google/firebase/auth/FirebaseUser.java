package com.google.firebase.auth;

/**
 * Stand-in for a Firebase Auth user (FirebaseUser): a user id and a display name (null for an
 * anonymous user).
 */
public class FirebaseUser {
    private final String uid;
    private final String displayName;

    FirebaseUser(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }
}
