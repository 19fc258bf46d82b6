package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services Tasks API failure listener (OnFailureListener): onFailure(exception)
 * runs when the task fails.
 */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
