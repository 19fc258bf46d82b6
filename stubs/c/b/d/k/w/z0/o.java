package c.b.d.k.w.z0;

/**
 * Stand-in for the Firebase Realtime Database path validation (obfuscated name c.b.d.k.w.z0.o):
 * b(path) rejects a path with a character that keys may not hold.
 */
public final class o {
    private o() {
    }

    public static void b(String path) {
        for (char c : path.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f) {
                throw new IllegalArgumentException("Invalid database path: " + path);
            }
        }
    }
}
