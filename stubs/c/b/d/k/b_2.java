package c.b.d.k;

/**
 * Stand-in for the Firebase Realtime Database error (DatabaseError; obfuscated name c.b.d.k.b_2),
 * the argument of ChildEventListener.a(b_2). The in-memory database never cancels a listener, so
 * it makes none.
 */
public class b_2 {
}
