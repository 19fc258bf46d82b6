package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Stand-in for a Firebase Storage task (StorageTask), a Tasks API task (Task). tryChangeState(2,
 * false) moves a new task to the queued state (false if it left the new state already) and run()
 * then runs its work, doWork(); queue() does both. The task ends with the work's result, or fails
 * with its exception. addOnSuccessListener(listener) adds a success listener;
 * failureListeners.addListener(activity, executor, listener) a failure listener (on the main
 * thread when executor is null).
 */
public abstract class StorageTask<T> extends Task<T> {
    public final Listeners failureListeners = new Listeners();
    private int state;

    public synchronized boolean tryChangeState(int newState, boolean ignored) {
        if (state != 0) {
            return false;
        }
        state = newState;
        return true;
    }

    public void run() {
        T result;
        try {
            result = doWork();
        } catch (Exception e) {
            setException(e);
            return;
        }
        setResult(result);
    }

    public boolean queue() {
        if (!tryChangeState(2, false)) {
            return false;
        }
        // Runs on the caller's thread; Firebase schedules the work elsewhere.
        run();
        return true;
    }

    @Override
    public StorageTask<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        super.addOnSuccessListener(listener);
        return this;
    }

    protected abstract T doWork() throws Exception;

    /** The failure listeners of the task. */
    public final class Listeners {
        /**
         * The activity is ignored; Firebase drops the listener when it stops.
         */
        public void addListener(Activity activity, Executor executor, OnFailureListener listener) {
            if (executor == null) {
                StorageTask.this.addOnFailureListener(listener);
            } else {
                StorageTask.this.addOnFailureListener(executor, listener);
            }
        }
    }
}
