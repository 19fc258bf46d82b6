package com.google.android.gms.common.internal;

/**
 * Stand-in for the Play services argument checks (Preconditions): checkArgument(condition,
 * message) checks an argument, checkNotNull(reference) a non-null reference, checkState(condition)
 * a state.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
