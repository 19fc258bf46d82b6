package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for a change of a Play Games saved game's metadata (SnapshotMetadataChangeEntity), given
 * on commit: the new description, progress value, cover image (a bitmap or its uri) and played
 * time; null leaves that value as it was. The bitmap is not kept.
 */
public class SnapshotMetadataChangeEntity {
    public final String description;
    public final Long progressValue;
    public final Uri coverImageUri;
    public final Long playedTime;

    public SnapshotMetadataChangeEntity(String description, Long progressValue, Bitmap coverImage, Uri coverImageUri, Long playedTime) {
        this.description = description;
        this.progressValue = progressValue;
        this.coverImageUri = coverImageUri;
        this.playedTime = playedTime;
    }
}
