package com.google.android.gms.games.snapshot;

/**
 * Stand-in for a Play Games saved game (Snapshot), made by the stand-in snapshots API
 * (SnapshotsImpl) as a SnapshotEntity.
 */
public interface Snapshot {
}
