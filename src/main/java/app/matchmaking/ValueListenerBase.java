package app.matchmaking;

/**
 * Abstract base class for Firebase Realtime Database child event listeners.
 * Provides basic functionality for attaching and detaching the listener
 * to database references.
 */
public abstract class ValueListenerBase implements c.b.d.k.ChildEventListener {
    /**
     * Reference to the database location this listener is attached to
     */
    public c.b.d.k.f reference = null;

    /**
     * Attaches this listener to a Firebase database reference
     * @param ref Database reference to attach to
     */
    public void attachTo(c.b.d.k.f ref) {
        // A null reference is ignored and leaves any earlier reference in place.
        if (ref != null) {
            reference = ref;
            // Registers this object as a child event listener on ref.
            ref.a(new c.b.d.k.w.b_2(ref.a, this, ref.a()));
        }
    }

    /**
     * Manual detach from database reference
     */
    public void detach() {
        // The reference is cleared after removal, so calling detach twice does nothing.
        c.b.d.k.n query = reference;
        if (query != null) {
            query.a(this);
            reference = null;
        }
    }

    // Child event callbacks invoked by the database client

    public abstract void a(c.b.d.k.a_2 snapshot);

    /**
     * The overloads taking a previousKey receive the key of the sibling that precedes the changed
     * child.
     */
    public abstract void a(c.b.d.k.a_2 snapshot, String previousKey);

    public abstract void a(c.b.d.k.b_2 error);

    public abstract void b(c.b.d.k.a_2 snapshot, String previousKey);

    public abstract void c(c.b.d.k.a_2 snapshot, String previousKey);
}
