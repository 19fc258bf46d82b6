package app.matchmaking;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the avatar download task.
 * This class doesn't perform any action on failure.
 */
public class AvatarUploadFailureListener implements OnFailureListener {
    /**
     * Download failures are ignored; the avatar simply stays as it was.
     */
    public AvatarUploadFailureListener(StorageHolder helper) {
    }

    @Override
    public void onFailure(Exception exception) {
    }
}
