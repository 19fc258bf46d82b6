package com.google.firebase.storage;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Firebase Storage download's success relay: a success listener of the download
 * that ends the completion source with the bytes.
 */
public class DownloadSuccessRelay implements OnSuccessListener<byte[]> {
    private final TaskCompletionSource<byte[]> completion;

    public DownloadSuccessRelay(StorageReference reference, TaskCompletionSource<byte[]> completion) {
        this.completion = completion;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        completion.setResult(bytes);
    }
}
