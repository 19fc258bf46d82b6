package c.b.b.a.a.v;

/**
 * Stand-in for the Mobile Ads initialization status (InitializationStatus; obfuscated name
 * c.b.b.a.a.v.b_2), handed to the listener when the initialization is complete.
 */
public class b_2 {
}
