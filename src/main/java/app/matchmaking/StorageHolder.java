package app.matchmaking;

import android.net.Uri;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;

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
        Preconditions.checkArgument(firebaseApp != null, "You must call FirebaseApp.initialize() first.");
        Preconditions.checkArgument(firebaseApp != null, "Null is not a valid value for the FirebaseApp.");
        firebaseApp.checkNotDeleted();
        String defaultBucket = firebaseApp.getOptions().getStorageBucket();
        FirebaseStorage storageInstance;
        if (defaultBucket == null) {
            storageInstance = FirebaseStorage.getInstanceImpl(firebaseApp, null);
        } else {
            firebaseApp.checkNotDeleted();
            storageInstance = FirebaseStorage.getInstanceImpl(firebaseApp, Uri.parse("gs://" + firebaseApp.getOptions().getStorageBucket()));
        }
        storage = storageInstance;
    }
}
