package com.google.firebase.database.core.utilities;

/**
 * Stand-in for the Firebase Realtime Database path validation (Validation):
 * validatePathString(path) rejects a path with a character that keys may not hold.
 */
public final class Validation {
    private Validation() {
    }

    public static void validatePathString(String path) {
        for (char c : path.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f) {
                throw new IllegalArgumentException("Invalid database path: " + path);
            }
        }
    }
}
