package com.google.android.gms.games.snapshot;

/**
 * Stand-in for an open Play Games saved game (SnapshotEntity): its metadata getMetadata() and
 * its contents getSnapshotContents().
 */
public class SnapshotEntity implements Snapshot {
    private final SnapshotMetadataEntity metadata;
    private final SnapshotContentsEntity contents;

    public SnapshotEntity(SnapshotMetadataEntity metadata, SnapshotContentsEntity contents) {
        this.metadata = metadata;
        this.contents = contents;
    }

    public SnapshotMetadataEntity getMetadata() {
        return metadata;
    }

    public SnapshotContentsEntity getSnapshotContents() {
        return contents;
    }
}
