package c.b.b.a.a.v;

/**
 * Stand-in for the Mobile Ads initialization listener (OnInitializationCompleteListener;
 * obfuscated name c.b.b.a.a.v.c_2): a(status) runs when the initialization is complete.
 */
public interface c_2 {
    void a(b_2 status);
}
