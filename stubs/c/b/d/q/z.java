package c.b.d.q;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Stand-in for a Firebase Storage task (StorageTask; obfuscated name c.b.d.q.z), a Tasks API task
 * (Task). a(2, false) moves a new task to the queued state (false if it left the new state
 * already) and m() then runs its work, b(); k() does both. The task ends with the work's result,
 * or fails with its exception. a_5(listener) adds a success listener; c.a(activity, executor,
 * listener) a failure listener (on the main thread when executor is null).
 */
public abstract class z<T> extends Task<T> {
    public final Listeners c = new Listeners();
    private int state;

    public synchronized boolean a(int newState, boolean ignored) {
        if (state != 0) {
            return false;
        }
        state = newState;
        return true;
    }

    public void m() {
        T result;
        try {
            result = b();
        } catch (Exception e) {
            setException(e);
            return;
        }
        setResult(result);
    }

    public boolean k() {
        if (!a(2, false)) {
            return false;
        }
        m();
        return true;
    }

    public z<T> a_5(OnSuccessListener<? super T> listener) {
        addOnSuccessListener(listener);
        return this;
    }

    protected abstract T b() throws Exception;

    /** The failure listeners of the task. */
    public final class Listeners {
        public void a(Activity activity, Executor executor, OnFailureListener listener) {
            if (executor == null) {
                z.this.addOnFailureListener(listener);
            } else {
                z.this.addOnFailureListener(executor, listener);
            }
        }
    }
}
