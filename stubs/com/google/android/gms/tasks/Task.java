package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services Tasks API Task. A task ends once, with a result or an exception;
 * each success or failure listener runs once on its executor (the main thread unless given), also
 * when it is added after the end. The addOn...Listener methods add listeners and return the task,
 * so calls chain; setResult/setException end it (used by the other stand-ins).
 */
public class Task<T> {
    private final List<Object[]> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return add(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return add(TaskExecutors.MAIN_THREAD, listener);
    }

    /** Adds a failure listener that runs on the given executor. */
    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(executor, listener);
    }

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception error) {
        finish(null, error);
    }

    private Task<T> add(Executor executor, Object listener) {
        boolean done;
        synchronized (this) {
            listeners.add(new Object[]{executor, listener});
            done = complete;
        }
        if (done) {
            deliver(executor, listener);
        }
        return this;
    }

    private void finish(T value, Exception error) {
        List<Object[]> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            waiting = new ArrayList<>(listeners);
        }
        for (Object[] entry : waiting) {
            deliver((Executor) entry[0], entry[1]);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Executor executor, final Object listener) {
        if (exception == null && listener instanceof OnSuccessListener) {
            executor.execute(() -> ((OnSuccessListener<T>) listener).onSuccess(result));
        } else if (exception != null && listener instanceof OnFailureListener) {
            executor.execute(() -> ((OnFailureListener) listener).onFailure(exception));
        }
    }
}
