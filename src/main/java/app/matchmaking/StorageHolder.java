package app.matchmaking;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;

import b.b.k.v;

import java.io.UnsupportedEncodingException;

/**
 * Helper class for managing Firebase Storage operations.
 * Initializes and provides access to the Firebase Storage instance.
 */
public class StorageHolder {

    /**
     * Firebase Storage instance for managing file uploads and downloads
     */
    public FirebaseStorage storage;

    public StorageHolder() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        // Construction needs the default FirebaseApp to be initialized already; if it is not,
        // these checks throw.
        v.a(firebaseApp != null, "You must call FirebaseApp.initialize() first.");
        v.a(firebaseApp != null, "Null is not a valid value for the FirebaseApp.");
        firebaseApp.checkNotDeleted();
        String defaultBucket = firebaseApp.getOptions().getStorageBucket();
        FirebaseStorage storageInstance;
        if (defaultBucket == null) {
            storageInstance = FirebaseStorage.instanceFor(firebaseApp, null);
        } else {
            try {
                firebaseApp.checkNotDeleted();
                storageInstance = FirebaseStorage.instanceFor(firebaseApp, c.b.b.a.e.q.a_2.a("gs://" + firebaseApp.getOptions().getStorageBucket()));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + defaultBucket, e);
                // If the bucket name cannot be encoded, construction fails instead of returning an
                // unusable storage.
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        storage = storageInstance;
    }
}
