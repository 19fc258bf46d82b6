package com.google.firebase.storage;

/**
 * Stand-in for a Firebase Storage reference (StorageReference): one object path in a storage
 * (FirebaseStorage).
 */
public class StorageReference {
    final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }
}
