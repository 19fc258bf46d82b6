package c.b.b.a.a;

/**
 * Stand-in for a Mobile Ads load error (LoadAdError; obfuscated name c.b.b.a.a.j). The stand-in ad
 * service answers every request with NO_FILL (code 3): it has no ad to show.
 */
public class j extends a_2 {
    public static final int NO_FILL = 3;

    public j(int code) {
        super(code);
    }
}
