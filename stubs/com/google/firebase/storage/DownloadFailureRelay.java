package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Firebase Storage download's failure relay: a failure listener of the download
 * that fails the completion source with the same exception.
 */
public class DownloadFailureRelay implements OnFailureListener {
    private final TaskCompletionSource<byte[]> completion;

    public DownloadFailureRelay(StorageReference reference, TaskCompletionSource<byte[]> completion) {
        this.completion = completion;
    }

    @Override
    public void onFailure(Exception exception) {
        completion.setException(exception);
    }
}
