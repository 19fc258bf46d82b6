package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Firebase Storage download processor that reads an object into memory (the
 * getBytes processor): process(bytes) accepts an object of at most the given size and refuses a
 * larger one. The reference and completion source are not kept.
 */
public class BytesDownloadProcessor {
    private final long maxBytes;

    public BytesDownloadProcessor(StorageReference reference, long maxBytes, TaskCompletionSource<byte[]> completion) {
        this.maxBytes = maxBytes;
    }

    public byte[] process(byte[] bytes) {
        if (bytes.length > maxBytes) {
            throw new IndexOutOfBoundsException("The object holds " + bytes.length + " bytes, more than " + maxBytes);
        }
        return bytes;
    }
}
