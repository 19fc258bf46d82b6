package c.b.b.a.a.x;

/**
 * Stand-in for the load callback of an interstitial ad (InterstitialAdLoadCallback; obfuscated
 * name c.b.b.a.a.x.b_2): a(error) when the load failed, a(ad) with the loaded ad (a
 * c.b.b.a.a.x.a_2).
 */
public abstract class b_2 {
    public void a(c.b.b.a.a.j error) {
    }

    public void a(Object ad) {
    }
}
