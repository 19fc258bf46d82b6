package com.google.android.gms.games.snapshot;

/**
 * Stand-in for the contents of an open Play Games saved game (SnapshotContentsEntity):
 * writeBytes(bytes) replaces them (true when written), readFully() returns a copy.
 */
public class SnapshotContentsEntity {
    private byte[] bytes;

    public SnapshotContentsEntity(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public synchronized boolean writeBytes(byte[] data) {
        bytes = data.clone();
        return true;
    }

    public synchronized byte[] readFully() {
        return bytes.clone();
    }
}
