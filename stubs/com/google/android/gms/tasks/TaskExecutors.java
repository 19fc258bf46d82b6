package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services Tasks API executors (TaskExecutors): MAIN_THREAD is the
 * main-thread executor, which posts each command to the main Looper. The other stand-ins deliver
 * their callbacks through it too.
 */
public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private TaskExecutors() {
    }
}
