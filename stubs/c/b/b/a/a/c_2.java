package c.b.b.a.a;

/**
 * Stand-in for a Mobile Ads banner listener (AdListener; obfuscated name c.b.b.a.a.c_2). AdView
 * calls a(error) when a request fails to load; g() would run on a loaded ad, h() on an opened ad,
 * Z() on a click, a() and b() on closing and an impression, which the stand-in, having no ads,
 * never calls.
 */
public abstract class c_2 {
    public void a() {
    }

    public void a(j error) {
    }

    public void b() {
    }

    public void g() {
    }

    public void h() {
    }

    public void Z() {
    }
}
