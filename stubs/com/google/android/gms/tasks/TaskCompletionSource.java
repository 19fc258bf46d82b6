package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services Tasks API TaskCompletionSource: getTask() is its task, which
 * setResult or setException ends.
 */
public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T value) {
        task.setResult(value);
    }

    public void setException(Exception error) {
        task.setException(error);
    }
}
