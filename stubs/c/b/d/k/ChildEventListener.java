package c.b.d.k;

/**
 * Stand-in for the Firebase Realtime Database child event listener, with the method names the
 * app's listeners (app.matchmaking.ValueListenerBase) implement. The stand-in database calls them
 * on the main thread: a(child, previousKey) when a child is added, b(child, previousKey) when it
 * changes, c(child, previousKey) when it moves (never, children keep key order), a(child) when
 * it is removed, a(error) when the listener is cancelled (never in memory). previousKey is the
 * key of the child before it, or null for the first.
 */
public interface ChildEventListener {
    void a(a_2 snapshot, String previousKey);

    void b(a_2 snapshot, String previousKey);

    void c(a_2 snapshot, String previousKey);

    void a(a_2 snapshot);

    void a(b_2 error);
}
