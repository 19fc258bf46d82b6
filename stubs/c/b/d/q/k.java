package c.b.d.q;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Firebase Storage download processor that reads an object into memory (the
 * getBytes processor; obfuscated name c.b.d.q.k): a(bytes) accepts an object of at most the
 * given size and refuses a larger one. The reference and completion source are not kept.
 */
public class k {
    private final long maxBytes;

    public k(l reference, long maxBytes, TaskCompletionSource<byte[]> completion) {
        this.maxBytes = maxBytes;
    }

    public byte[] a(byte[] bytes) {
        if (bytes.length > maxBytes) {
            throw new IndexOutOfBoundsException("The object holds " + bytes.length + " bytes, more than " + maxBytes);
        }
        return bytes;
    }
}
