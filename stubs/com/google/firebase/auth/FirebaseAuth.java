package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Stand-in for Firebase Auth (FirebaseAuth), one per process: getCurrentUser() is the signed-in
 * user or null, signInAnonymously() signs in anonymously (a new user with a new id and no name, or
 * the anonymous user already signed in), signInWithAccount(account) signs in the user of a Google
 * account (the account's id and name), signOut() signs out. The sign-ins end their task with the
 * user.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser user;
    private boolean anonymous;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return user;
    }

    public Task<FirebaseUser> signInAnonymously() {
        synchronized (this) {
            if (user == null || !anonymous) {
                user = new FirebaseUser(UUID.randomUUID().toString(), null);
                anonymous = true;
            }
        }
        return signedIn();
    }

    public Task<FirebaseUser> signInWithAccount(GoogleSignInAccount account) {
        synchronized (this) {
            user = new FirebaseUser(account.getId(), account.getDisplayName());
            anonymous = false;
        }
        return signedIn();
    }

    public synchronized void signOut() {
        user = null;
    }

    private Task<FirebaseUser> signedIn() {
        Task<FirebaseUser> task = new Task<>();
        // The task ends before it is returned; Firebase ends it later, once the sign-in call
        // finishes.
        task.setResult(getCurrentUser());
        return task;
    }
}
