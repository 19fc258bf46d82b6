package com.google.android.gms.games.snapshot;

/**
 * Stand-in for an open Play Games saved game (SnapshotEntity): its metadata e and its contents,
 * h0().
 */
public class SnapshotEntity implements Snapshot {
    public final SnapshotMetadataEntity e;
    private final SnapshotContentsEntity contents;

    public SnapshotEntity(SnapshotMetadataEntity metadata, SnapshotContentsEntity contents) {
        this.e = metadata;
        this.contents = contents;
    }

    public SnapshotContentsEntity h0() {
        return contents;
    }
}
