package com.google.android.gms.games.snapshot;

import android.net.Uri;

/**
 * Stand-in for the metadata of a Play Games saved game (SnapshotMetadataEntity): its unique name,
 * description, progress value E() and played time J() (-1 when unknown) and cover image A().
 */
public class SnapshotMetadataEntity implements SnapshotMetadata {
    public final String uniqueName;
    private final String description;
    private final long progressValue;
    private final long playedTime;
    private final Uri coverImageUri;

    public SnapshotMetadataEntity(String uniqueName, String description, long progressValue, long playedTime, Uri coverImageUri) {
        this.uniqueName = uniqueName;
        this.description = description;
        this.progressValue = progressValue;
        this.playedTime = playedTime;
        this.coverImageUri = coverImageUri;
    }

    public String getDescription() {
        return description;
    }

    public long E() {
        return progressValue;
    }

    public long J() {
        return playedTime;
    }

    public Uri A() {
        return coverImageUri;
    }
}
