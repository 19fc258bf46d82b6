package app.matchmaking;

import com.google.android.gms.tasks.OnSuccessListener;

import app.util.Callback;

/**
 * Success listener of the avatar upload task.
 * Invokes the callback when the upload is complete.
 */
public class AvatarUploadSuccessListener implements OnSuccessListener {

    /**
     * The StorageHolder argument is not kept.
     */
    public final Callback listener;

    public AvatarUploadSuccessListener(StorageHolder helper, Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        // The snapshot is not used; success alone triggers the callback with null.
        listener.onResult(null);
    }
}
