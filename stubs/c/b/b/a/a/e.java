package c.b.b.a.a;

/**
 * Stand-in for a Mobile Ads request (AdRequest; obfuscated name c.b.b.a.a.e), built from its
 * builder e.a_2. The stand-in ad service serves nothing, so a request carries nothing.
 */
public class e {
    public e(a_2 builder) {
    }

    /** Stand-in for the request builder (AdRequest.Builder). */
    public static class a_2 {
    }
}
