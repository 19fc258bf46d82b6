package c.b.d.q;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Storage (FirebaseStorage; obfuscated name c.b.d.q.c_2): a(app, bucketUri)
 * is the storage of that bucket (one per bucket in the process, null for the default), a(path)
 * the reference to a path in it. It keeps each object's bytes in memory under its path.
 */
public class c_2 {
    private static final Map<String, c_2> buckets = new HashMap<>();

    private final Map<String, byte[]> objects = new HashMap<>();

    public static synchronized c_2 a(c.b.d.c_2 app, Uri bucketUri) {
        String bucket = String.valueOf(bucketUri);
        c_2 storage = buckets.get(bucket);
        if (storage == null) {
            storage = new c_2();
            buckets.put(bucket, storage);
        }
        return storage;
    }

    public l a(String path) {
        return new l(this, path);
    }

    synchronized byte[] read(String path) {
        byte[] bytes = objects.get(path);
        return bytes == null ? null : bytes.clone();
    }

    synchronized void write(String path, byte[] bytes) {
        objects.put(path, bytes.clone());
    }
}
