package com.google.firebase.storage;

/**
 * Stand-in for a Firebase Storage upload (UploadTask) of bytes to a reference; the metadata
 * argument is not kept. Run, it stores a copy of the bytes at the reference's path and ends with
 * a snapshot (UploadTask.TaskSnapshot).
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final StorageReference reference;
    private final byte[] bytes;

    public UploadTask(StorageReference reference, Object metadata, byte[] bytes) {
        this.reference = reference;
        this.bytes = bytes;
    }

    @Override
    protected TaskSnapshot doWork() {
        reference.storage.write(reference.path, bytes);
        return new TaskSnapshot();
    }

    /** Stand-in for the upload's snapshot (UploadTask.TaskSnapshot). */
    public static class TaskSnapshot {
    }
}
