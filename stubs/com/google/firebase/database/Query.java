package com.google.firebase.database;

import com.google.firebase.database.core.ChildEventRegistration;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

/**
 * Stand-in for the Firebase Realtime Database query (Query) on one path of the repo: getPath() is
 * the query's path, addEventRegistration(registration) adds a child event registration,
 * removeEventListener(listener) removes that listener from this path.
 */
public class Query {
    public final Repo repo;
    public final Path path;

    public Query(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    public void addEventRegistration(ChildEventRegistration registration) {
        repo.add(registration);
    }

    /**
     * A null listener is ignored here; Firebase throws.
     */
    public void removeEventListener(ChildEventListener listener) {
        repo.remove(path, listener);
    }
}
