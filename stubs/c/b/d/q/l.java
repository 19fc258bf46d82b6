package c.b.d.q;

/**
 * Stand-in for a Firebase Storage reference (StorageReference; obfuscated name c.b.d.q.l): one
 * object path in a storage (c.b.d.q.c_2).
 */
public class l {
    final c_2 storage;
    final String path;

    l(c_2 storage, String path) {
        this.storage = storage;
        this.path = path;
    }
}
