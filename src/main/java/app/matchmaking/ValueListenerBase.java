package app.matchmaking;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.ChildEventRegistration;

/**
 * Abstract base class for Firebase Realtime Database child event listeners.
 * Provides basic functionality for attaching and detaching the listener
 * to database references.
 */
public abstract class ValueListenerBase implements ChildEventListener {
    /**
     * Reference to the database location this listener is attached to
     */
    public DatabaseReference reference = null;

    /**
     * Attaches this listener to a Firebase database reference
     * @param ref Database reference to attach to
     */
    public void attachTo(DatabaseReference ref) {
        // A null reference is ignored and leaves any earlier reference in place.
        if (ref != null) {
            reference = ref;
            // Registers this object as a child event listener on ref.
            ref.addEventRegistration(new ChildEventRegistration(ref.repo, this, ref.getPath()));
        }
    }

    /**
     * Manual detach from database reference
     */
    public void detach() {
        // The reference is cleared after removal, so calling detach twice does nothing.
        Query query = reference;
        if (query != null) {
            query.removeEventListener(this);
            reference = null;
        }
    }

    // Child event callbacks invoked by the database client

    public abstract void onChildRemoved(DataSnapshot snapshot);

    /**
     * The callbacks taking a previousKey receive the key of the sibling that precedes the changed
     * child.
     */
    public abstract void onChildAdded(DataSnapshot snapshot, String previousKey);

    public abstract void onCancelled(DatabaseError error);

    public abstract void onChildChanged(DataSnapshot snapshot, String previousKey);

    public abstract void onChildMoved(DataSnapshot snapshot, String previousKey);
}
