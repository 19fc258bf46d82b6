package com.google.firebase;

/** Stand-in for the app's options (FirebaseOptions): getStorageBucket() is the storage bucket, or null. */
public class FirebaseOptions {
    public String getStorageBucket() {
        return null;
    }
}
