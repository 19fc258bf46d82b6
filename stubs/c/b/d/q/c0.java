package c.b.d.q;

import java.io.FileNotFoundException;

/**
 * Stand-in for a Firebase Storage download (StreamDownloadTask; obfuscated name c.b.d.q.c0) of the
 * object at a reference: run, it hands the object's bytes to its processor p (c.b.d.q.k) and ends
 * with the bytes the processor accepts; it fails when there is no object at the path or the
 * processor refuses the bytes.
 */
public class c0 extends z<byte[]> {
    public k p;
    private final l reference;

    public c0(l reference) {
        this.reference = reference;
    }

    @Override
    protected byte[] b() throws Exception {
        byte[] bytes = reference.storage.read(reference.path);
        if (bytes == null) {
            throw new FileNotFoundException("No object at " + reference.path);
        }
        return p.a(bytes);
    }
}
