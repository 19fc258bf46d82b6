package c.b.b.a.a;

/**
 * Stand-in for the callback of a full-screen ad (FullScreenContentCallback; obfuscated name
 * c.b.b.a.a.i): a(error) failed to show, b() dismissed, d() shown, a() and c() click and
 * impression. No stand-in ad is ever shown, so none is called.
 */
public abstract class i {
    public void a(a_2 error) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
