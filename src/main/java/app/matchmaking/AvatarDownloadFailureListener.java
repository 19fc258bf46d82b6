package app.matchmaking;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the avatar download task.
 * This class doesn't perform any action on failure.
 */
public class AvatarDownloadFailureListener implements OnFailureListener {
    /**
     * Download failures are ignored; the avatar simply stays as it was.
     */
    public AvatarDownloadFailureListener(StorageHolder helper) {
    }

    @Override
    public void onFailure(Exception exception) {
    }
}
