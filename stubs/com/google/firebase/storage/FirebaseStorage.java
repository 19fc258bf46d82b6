package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Storage (FirebaseStorage): getInstanceImpl(app, bucketUri) is the storage of
 * that bucket (one per bucket in the process, null for the default), getReference(location) the
 * reference to a path in it. It keeps each object's bytes in memory under its path.
 */
public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> buckets = new HashMap<>();

    private final Map<String, byte[]> objects = new HashMap<>();

    /**
     * The app is ignored here; Firebase keeps one storage per app and bucket.
     */
    public static synchronized FirebaseStorage getInstanceImpl(FirebaseApp app, Uri bucketUri) {
        String bucket = String.valueOf(bucketUri);
        FirebaseStorage storage = buckets.get(bucket);
        if (storage == null) {
            storage = new FirebaseStorage();
            buckets.put(bucket, storage);
        }
        return storage;
    }

    public StorageReference getReference(String location) {
        return new StorageReference(this, location);
    }

    synchronized byte[] read(String path) {
        byte[] bytes = objects.get(path);
        return bytes == null ? null : bytes.clone();
    }

    synchronized void write(String path, byte[] bytes) {
        objects.put(path, bytes.clone());
    }
}
