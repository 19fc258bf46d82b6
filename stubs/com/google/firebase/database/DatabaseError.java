package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database error (DatabaseError), the argument of
 * ChildEventListener.onCancelled. The in-memory database never cancels a listener, so it makes
 * none.
 */
public class DatabaseError {
}
