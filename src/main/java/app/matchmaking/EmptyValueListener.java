package app.matchmaking;

/**
 * Implementation of ValueListenerBase providing empty implementations
 * for some of the event handlers. This class serves as a base class for specific listeners
 * that only need to override certain events.
 * @see ValueListenerBase
 */
public abstract class EmptyValueListener extends ValueListenerBase {
    /**
     * Each override here discards its event, so subclasses only have to implement the two
     * remaining child callbacks.
     */
    @Override
    public void a(c.b.d.k.a_2 snapshot) {
    }

    @Override
    public void a(c.b.d.k.b_2 error) {
    }

    @Override
    public void c(c.b.d.k.a_2 snapshot, String previousKey) {
    }
}
