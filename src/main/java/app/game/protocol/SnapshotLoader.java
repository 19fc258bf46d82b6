package app.game.protocol;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.tasks.OnSuccessListener;

import app.puzzles.ui.GameLibrary;
import game.rules.Rating;

/**
 * Writes the rating into the opened cloud save. With autoFetch, a player with no games yet takes
 * the rating that the cloud save holds instead.
 */
public class SnapshotLoader implements OnSuccessListener<Snapshot> {
    public final SnapshotSaver task;
    public final GameLibrary settings;
    public final boolean autoFetch;

    public SnapshotLoader(SnapshotSaver task, GameLibrary settings, boolean autoFetch) {
        this.task = task;
        this.settings = settings;
        this.autoFetch = autoFetch;
    }

    @Override
    public void onSuccess(Snapshot snapshot) {
        byte[] saved = ((SnapshotEntity) snapshot).getSnapshotContents().readFully();
        // Only a player with no games and a non-empty save takes the cloud rating. Otherwise the
        // local rating overwrites the cloud save.
        if (autoFetch && settings.getOnlineInfo().getGameCount() == 0 && saved != null && saved.length > 0) {
            // new String(bytes) and getBytes() both use the platform charset, so the read matches
            // the write.
            settings.setOnlineInfo(Rating.parse(new String(saved)));
        } else {
            task.writeSnapshot(snapshot, settings.getOnlineInfo().toString().getBytes());
        }
    }
}
