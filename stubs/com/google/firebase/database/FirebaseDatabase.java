package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

/**
 * Stand-in for the Firebase Realtime Database (FirebaseDatabase): getInstance() is the one
 * instance of the process, ensureRepo() makes its repo (the in-memory tree) when missing,
 * getReference() is the reference to the root.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public Repo repo;

    /**
     * One instance per process here, unlike Firebase, which keeps one per app.
     */
    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public synchronized void ensureRepo() {
        if (repo == null) {
            repo = new Repo();
        }
    }

    public DatabaseReference getReference() {
        ensureRepo();
        return new DatabaseReference(repo, new Path(""));
    }
}
