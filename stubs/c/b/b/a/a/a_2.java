package c.b.b.a.a;

/**
 * Stand-in for a Mobile Ads error (AdError; obfuscated name c.b.b.a.a.a_2): field a is its code.
 */
public class a_2 {
    public final int a;

    public a_2(int code) {
        this.a = code;
    }
}
