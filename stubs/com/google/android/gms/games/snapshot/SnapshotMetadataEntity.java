package com.google.android.gms.games.snapshot;

import android.net.Uri;

/**
 * Stand-in for the metadata of a Play Games saved game (SnapshotMetadataEntity): its unique name,
 * description, progress value and played time (-1 when unknown) and cover image.
 */
public class SnapshotMetadataEntity implements SnapshotMetadata {
    private final String uniqueName;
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

    public String getUniqueName() {
        return uniqueName;
    }

    public String getDescription() {
        return description;
    }

    public long getProgressValue() {
        return progressValue;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public Uri getCoverImageUri() {
        return coverImageUri;
    }
}
