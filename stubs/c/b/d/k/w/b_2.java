package c.b.d.k.w;

import c.b.d.k.ChildEventListener;

/**
 * Stand-in for the Firebase Realtime Database child event registration (obfuscated name
 * c.b.d.k.w.b_2): a listener on the children of one path of a repo (c.b.d.k.w.r). It stays
 * active until the listener is removed; events posted before that are then dropped.
 */
public final class b_2 {
    public final r repo;
    public final ChildEventListener listener;
    public final m path;
    volatile boolean active = true;

    public b_2(r repo, ChildEventListener listener, m path) {
        this.repo = repo;
        this.listener = listener;
        this.path = path;
    }
}
