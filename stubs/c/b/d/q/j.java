package c.b.d.q;

/**
 * Stand-in for the Firebase Storage download's success relay (obfuscated name c.b.d.q.j): a
 * success listener of the download that ends the completion source with the bytes.
 */
public class j implements c.b.b.a.m.g<byte[]> {
    private final c.b.b.a.m.j<byte[]> completion;

    public j(l reference, c.b.b.a.m.j<byte[]> completion) {
        this.completion = completion;
    }

    @Override
    public void a(byte[] bytes) {
        completion.setResult(bytes);
    }
}
