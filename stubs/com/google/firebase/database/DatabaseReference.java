package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.Validation;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Firebase Realtime Database reference (DatabaseReference) to one path of the
 * in-memory repo: child(pathString) is a child reference, setValue(value) writes the value (null
 * removes it), removeValue() removes it, get() reads it, push() makes a child with
 * a new key that sorts after the earlier ones. Writes end their task at once.
 */
public class DatabaseReference extends Query {
    private static final AtomicLong pushed = new AtomicLong();

    public DatabaseReference(Repo repo, Path path) {
        super(repo, path);
    }

    public DatabaseReference child(String pathString) {
        Validation.validatePathString(pathString);
        return new DatabaseReference(repo, path.child(pathString));
    }

    public Task<Void> setValue(Object value) {
        repo.set(path, value);
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public Task<DataSnapshot> get() {
        Task<DataSnapshot> task = new Task<>();
        task.setResult(repo.get(path));
        return task;
    }

    public DatabaseReference push() {
        // The key is "-" plus 18 hex digits, unlike Firebase's 20-character push ids; both sort by
        // creation order.
        return child(String.format("-%011x%07x", System.currentTimeMillis(), pushed.incrementAndGet()));
    }

    public String getKey() {
        return path.key();
    }
}
