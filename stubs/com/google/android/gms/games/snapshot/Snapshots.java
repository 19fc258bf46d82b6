package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Play Games snapshots API (Snapshots), which SnapshotsImpl implements:
 * open(client, name, create, policy) opens a saved game, commitAndClose(client, snapshot, change)
 * commits an open one.
 */
public interface Snapshots {
    Task<Snapshot> open(GoogleApiClient client, String name, boolean create, int conflictPolicy);

    Task<SnapshotMetadata> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChangeEntity change);
}
