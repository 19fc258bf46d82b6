package c.b.d.q;

/**
 * Stand-in for a Firebase Storage upload (UploadTask; obfuscated name c.b.d.q.h0) of bytes to a
 * reference; the metadata argument is not kept. Run, it stores a copy of the bytes at the
 * reference's path and ends with a snapshot (h0.b_2).
 */
public class h0 extends z<h0.b_2> {
    private final l reference;
    private final byte[] bytes;

    public h0(l reference, Object metadata, byte[] bytes) {
        this.reference = reference;
        this.bytes = bytes;
    }

    @Override
    protected b_2 b() {
        reference.storage.write(reference.path, bytes);
        return new b_2();
    }

    /** Stand-in for the upload's snapshot (UploadTask.TaskSnapshot). */
    public static class b_2 {
    }
}
