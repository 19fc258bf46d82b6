package app.matchmaking;

import android.util.Log;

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
    public c.b.d.q.c_2 storage;

    public StorageHolder() {
        c.b.d.c_2 firebaseApp = c.b.d.c_2.e();
        // Construction needs the default FirebaseApp to be initialized already; if it is not,
        // these checks throw.
        v.a(firebaseApp != null, "You must call FirebaseApp.initialize() first.");
        v.a(firebaseApp != null, "Null is not a valid value for the FirebaseApp.");
        firebaseApp.a();
        String defaultBucket = firebaseApp.c_4.a();
        c.b.d.q.c_2 storageInstance;
        if (defaultBucket == null) {
            storageInstance = c.b.d.q.c_2.a(firebaseApp, null);
        } else {
            try {
                firebaseApp.a();
                storageInstance = c.b.d.q.c_2.a(firebaseApp, c.b.b.a.e.q.a_2.a("gs://" + firebaseApp.c_4.a()));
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
