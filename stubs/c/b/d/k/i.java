package c.b.d.k;

import c.b.d.k.w.m;
import c.b.d.k.w.r;

/**
 * Stand-in for the Firebase Realtime Database (FirebaseDatabase; obfuscated name c.b.d.k.i):
 * c() is the one instance of the process, a() makes its repo c_4 (the in-memory tree) when
 * missing, b() is the reference to the root.
 */
public class i {
    private static final i instance = new i();

    public r c_4;

    public static i c() {
        return instance;
    }

    public synchronized void a() {
        if (c_4 == null) {
            c_4 = new r();
        }
    }

    public f b() {
        a();
        return new f(c_4, new m(""));
    }
}
