package app.matchmaking;

/**
 * Failure listener of the avatar upload task.
 * This class doesn't perform any action on failure.
 */
public class AvatarUploadFailureListener implements c.b.b.a.m.f {
    /**
     * Upload failures are ignored; the uploaded flag simply stays unset.
     */
    public AvatarUploadFailureListener(StorageHolder helper) {
    }

    @Override
    public void a(Exception exception) {
    }
}
