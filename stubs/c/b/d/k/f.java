package c.b.d.k;

import com.google.android.gms.tasks.Task;

import c.b.d.k.w.m;
import c.b.d.k.w.r;
import c.b.d.k.w.z0.o;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Firebase Realtime Database reference (DatabaseReference; obfuscated name
 * c.b.d.k.f) to one path of the in-memory repo: a(childPath) is a child reference, a(value) writes
 * the value (null removes it), removeValue() removes it, get() reads it, push() makes a child with
 * a new key that sorts after the earlier ones. Writes end their task at once.
 */
public class f extends n {
    private static final AtomicLong pushed = new AtomicLong();

    public f(r repo, m path) {
        super(repo, path);
    }

    public f a(String childPath) {
        o.b(childPath);
        return new f(a, b.child(childPath));
    }

    public Task<Void> a(Object value) {
        a.set(b, value);
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }

    public Task<Void> removeValue() {
        return a((Object) null);
    }

    public Task<a_2> get() {
        Task<a_2> task = new Task<>();
        task.setResult(a.get(b));
        return task;
    }

    public f push() {
        return a(String.format("-%011x%07x", System.currentTimeMillis(), pushed.incrementAndGet()));
    }

    public String getKey() {
        return b.key();
    }
}
