/*
 * Writes a byte payload into an already opened Play Games saved-game snapshot and commits it.
 * writeSnapshot puts the bytes into the snapshot contents and builds a change set from the
 * existing metadata's cover image, played time and progress, with a fixed description. It then
 * commits and closes the snapshot through the Snapshots API, using a client for the last signed-in
 * Google account, and returns the pending Task.
 */
package app.game.protocol;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.tasks.Task;

public class SnapshotSaver {

	public Activity activity;
	
	public SnapshotSaver(Activity activity) {
		this.activity = activity;
	}
	
	public final Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot, byte[] data) {

        // The cast requires the caller to pass a SnapshotEntity, as opened snapshots are.
        SnapshotEntity snapshotEntity = (SnapshotEntity) snapshot;
        // Set the data payload for the snapshot
        snapshotEntity.getSnapshotContents().writeBytes(data);

        SnapshotMetadataEntity metadata = snapshotEntity.getMetadata();
        
        metadata.getDescription();

        Long progressValue = metadata.getProgressValue();
        Long duration = metadata.getPlayedTime();
        // A progress value of -1 is passed on as null, meaning no progress is set.
        if (progressValue.longValue() == -1L)
        {
            progressValue = null;
        }
        Uri coverUri = metadata.getCoverImageUri();
        
        SnapshotMetadataChangeEntity entity =
        		new SnapshotMetadataChangeEntity("My info data", progressValue, null, coverUri, duration);

        Snapshots snapshotsApi =
                Games.Snapshots;
        
        // Requires a signed-in Google account; the activity provides the context for the snapshots
        // client.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        SnapshotsClient snapshotsClient = Games.getSnapshotsClient(activity, account);

        GoogleApiClient client = snapshotsClient.asGoogleApiClient();

        // Save the snapshot.
        return snapshotsApi.commitAndClose(
                        client,
                        snapshotEntity,
                        entity);
    }
	
}
