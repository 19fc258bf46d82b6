package com.google.android.gms.games.snapshot;

/**
 * Stand-in for the metadata of a Play Games saved game (SnapshotMetadata), made as a
 * SnapshotMetadataEntity.
 */
public interface SnapshotMetadata {
}
