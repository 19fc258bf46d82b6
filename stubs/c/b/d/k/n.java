package c.b.d.k;

import c.b.d.k.w.b_2;
import c.b.d.k.w.m;
import c.b.d.k.w.r;

/**
 * Stand-in for the Firebase Realtime Database query (Query; obfuscated name c.b.d.k.n) on one
 * path of the repo: field a is the repo, a() the query's spec (here its path), a(registration)
 * adds a child event registration, a(listener) removes that listener from this path.
 */
public class n {
    public final r a;
    public final m b;

    public n(r repo, m path) {
        this.a = repo;
        this.b = path;
    }

    public m a() {
        return b;
    }

    public void a(b_2 registration) {
        a.add(registration);
    }

    public void a(ChildEventListener listener) {
        a.remove(b, listener);
    }
}
