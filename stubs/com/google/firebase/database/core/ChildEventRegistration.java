package com.google.firebase.database.core;

import com.google.firebase.database.ChildEventListener;

/**
 * Stand-in for the Firebase Realtime Database child event registration: a listener on the
 * children of one path of a repo (Repo). It stays
 * active until the listener is removed; events posted before that are then dropped.
 */
public final class ChildEventRegistration {
    public final Repo repo;
    public final ChildEventListener listener;
    public final Path path;
    volatile boolean active = true;

    public ChildEventRegistration(Repo repo, ChildEventListener listener, Path path) {
        this.repo = repo;
        this.listener = listener;
        this.path = path;
    }
}
