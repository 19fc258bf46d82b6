package c.b.b.a.j.j;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play Games snapshots API (obfuscated name c.b.b.a.j.j.f). It keeps each
 * account's saved games in memory by name. a(client, name, create, policy) opens one (a new empty
 * one when create is set; one copy is kept, so there is never a conflict to resolve and the
 * policy is not used), a(client, snapshot, change) commits an open one's contents and changed
 * metadata and ends with the new metadata. Both fail when no account signed in, opening also when
 * the saved game is missing and create is not set.
 */
public class f implements c.b.b.a.i.j.c_2 {
    private static final Map<String, SnapshotEntity> saved = new HashMap<>();

    public Task<Snapshot> a(c.b.b.a.e.k.e client, String name, boolean create, int conflictPolicy) {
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
            task.setResult(new SnapshotEntity(stored.e, new SnapshotContentsEntity(stored.h0().readFully())));
        }
        return task;
    }

    public Task<SnapshotMetadata> a(c.b.b.a.e.k.e client, Snapshot snapshot, SnapshotMetadataChangeEntity change) {
        Task<SnapshotMetadata> task = new Task<>();
        if (client.account == null) {
            task.setException(new IllegalStateException("Not signed in to Play Games"));
            return task;
        }
        SnapshotEntity open = (SnapshotEntity) snapshot;
        SnapshotMetadataEntity old = open.e;
        SnapshotMetadataEntity metadata = new SnapshotMetadataEntity(old.uniqueName,
                change.description != null ? change.description : old.getDescription(),
                change.progressValue != null ? change.progressValue : old.E(),
                change.playedTime != null ? change.playedTime : old.J(),
                change.coverImageUri != null ? change.coverImageUri : old.A());
        synchronized (saved) {
            saved.put(key(client, old.uniqueName), new SnapshotEntity(metadata, new SnapshotContentsEntity(open.h0().readFully())));
        }
        task.setResult(metadata);
        return task;
    }

    private static String key(c.b.b.a.e.k.e client, String name) {
        return client.account.getId() + "/" + name;
    }
}
