package com.google.firebase.storage;

import java.io.FileNotFoundException;

/**
 * Stand-in for a Firebase Storage download (StreamDownloadTask) of the object at a reference: run,
 * it hands the object's bytes to its processor (BytesDownloadProcessor) and ends with the bytes
 * the processor accepts; it fails when there is no object at the path or the processor refuses
 * the bytes.
 */
public class StreamDownloadTask extends StorageTask<byte[]> {
    public BytesDownloadProcessor processor;
    private final StorageReference reference;

    public StreamDownloadTask(StorageReference reference) {
        this.reference = reference;
    }

    @Override
    protected byte[] doWork() throws Exception {
        byte[] bytes = reference.storage.read(reference.path);
        if (bytes == null) {
            // Firebase fails here with a StorageException for an object not found.
            throw new FileNotFoundException("No object at " + reference.path);
        }
        return processor.process(bytes);
    }
}
