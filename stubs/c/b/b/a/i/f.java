package c.b.b.a.i;

/**
 * Stand-in for the Play Games result converters (obfuscated name c.b.b.a.i.f) that the calls hand
 * to c.b.b.a.i.g.h.a: k, l, m, n and o. The stand-in's snapshot calls already end with their final
 * results, so these convert nothing.
 */
public final class f {
    public static final f k = new f();
    public static final f l = new f();
    public static final f m = new f();
    public static final f n = new f();
    public static final f o = new f();

    private f() {
    }
}
