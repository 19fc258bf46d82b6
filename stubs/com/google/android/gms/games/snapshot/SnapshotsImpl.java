package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play Games snapshots API's implementation (SnapshotsImpl). It keeps each
 * account's saved games in memory by name. open(client, name, create, policy) opens one (a new
 * empty one when create is set; one copy is kept, so there is never a conflict to resolve and the
 * policy is not used), commitAndClose(client, snapshot, change) commits an open one's contents
 * and changed metadata and ends with the new metadata. Both fail when no account signed in,
 * opening also when the saved game is missing and create is not set.
 */
public class SnapshotsImpl implements Snapshots {
    private static final Map<String, SnapshotEntity> saved = new HashMap<>();

    @Override
    public Task<Snapshot> open(GoogleApiClient client, String name, boolean create, int conflictPolicy) {
        Task<Snapshot> task = new Task<>();
        if (client.account == null) {
            task.setException(new IllegalStateException("Not signed in to Play Games"));
            return task;
        }
        SnapshotEntity stored;
        synchronized (saved) {
            stored = saved.get(key(client, name));
            if (stored == null && create) {
                stored = new SnapshotEntity(new SnapshotMetadataEntity(name, null, -1L, -1L, null), new SnapshotContentsEntity(new byte[0]));
                saved.put(key(client, name), stored);
            }
        }
        if (stored == null) {
            task.setException(new IllegalStateException("No saved game named " + name));
        } else {
            task.setResult(new SnapshotEntity(stored.getMetadata(), new SnapshotContentsEntity(stored.getSnapshotContents().readFully())));
        }
        return task;
    }

    @Override
    public Task<SnapshotMetadata> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChangeEntity change) {
        Task<SnapshotMetadata> task = new Task<>();
        if (client.account == null) {
            task.setException(new IllegalStateException("Not signed in to Play Games"));
            return task;
        }
        SnapshotEntity open = (SnapshotEntity) snapshot;
        SnapshotMetadataEntity old = open.getMetadata();
        SnapshotMetadataEntity metadata = new SnapshotMetadataEntity(old.getUniqueName(),
                change.description != null ? change.description : old.getDescription(),
                change.progressValue != null ? change.progressValue : old.getProgressValue(),
                change.playedTime != null ? change.playedTime : old.getPlayedTime(),
                change.coverImageUri != null ? change.coverImageUri : old.getCoverImageUri());
        synchronized (saved) {
            // The snapshot stays usable here and can be committed again; Play Games treats it as
            // closed after commitAndClose.
            saved.put(key(client, old.getUniqueName()), new SnapshotEntity(metadata, new SnapshotContentsEntity(open.getSnapshotContents().readFully())));
        }
        task.setResult(metadata);
        return task;
    }

    private static String key(GoogleApiClient client, String name) {
        return client.account.getId() + "/" + name;
    }
}
