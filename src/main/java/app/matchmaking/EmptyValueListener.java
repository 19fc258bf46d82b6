package app.matchmaking;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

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
    public void onChildRemoved(DataSnapshot snapshot) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousKey) {
    }
}
