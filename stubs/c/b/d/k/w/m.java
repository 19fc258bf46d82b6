package c.b.d.k.w;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Firebase Realtime Database path (obfuscated name c.b.d.k.w.m): the keys from
 * the root, parsed from a slash-separated string; empty segments are skipped.
 */
public final class m {
    public final List<String> keys;

    public m(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        keys = Collections.unmodifiableList(parts);
    }

    public m child(String childPath) {
        return new m(this + "/" + childPath);
    }

    /** The last key, or null for the root. */
    public String key() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m && keys.equals(((m) other).keys);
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
