package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Firebase Realtime Database path (Path): the keys from the root, parsed from a slash-separated string; empty segments are skipped.
 */
public final class Path {
    public final List<String> keys;

    public Path(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        keys = Collections.unmodifiableList(parts);
    }

    public Path child(String childPath) {
        return new Path(this + "/" + childPath);
    }

    /** The last key, or null for the root. */
    public String key() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Path && keys.equals(((Path) other).keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
