package c.b.b.a.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services Tasks API executors (TaskExecutors; obfuscated name
 * c.b.b.a.m.k): a is the main-thread executor, which posts each command to the main Looper.
 * The other stand-ins deliver their callbacks through it too.
 */
public final class k {
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private k() {
    }
}
