package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database child event listener (ChildEventListener). The
 * stand-in database calls it on the main thread: onChildAdded when a child is added,
 * onChildChanged when it changes, onChildMoved when it moves (never, children keep key order),
 * onChildRemoved when it is removed, onCancelled when the listener is cancelled (never in memory).
 * previousChildName is the key of the child before it, or null for the first.
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
