package app.matchmaking;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the avatar upload task.
 * This class doesn't perform any action on failure.
 */
public class AvatarUploadFailureListener implements OnFailureListener {
    /**
     * Upload failures are ignored; the uploaded flag simply stays unset.
     */
    public AvatarUploadFailureListener(StorageHolder helper) {
    }

    @Override
    public void onFailure(Exception exception) {
    }
}
