package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services Tasks API success listener (OnSuccessListener): onSuccess(result)
 * runs on the main thread when the task succeeds.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
