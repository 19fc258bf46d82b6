package com.google.firebase;

/**
 * Stand-in for FirebaseApp: getInstance() is the default app of the process, checkNotDeleted()
 * checks that it is not deleted (it never is), getOptions() are its options. The stand-in has no
 * project configuration, so no storage bucket is set.
 */
public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    private final FirebaseOptions options = new FirebaseOptions();

    public static FirebaseApp getInstance() {
        // Firebase throws when no default app is initialized; this never does.
        return instance;
    }

    public void checkNotDeleted() {
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
