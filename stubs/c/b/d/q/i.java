package c.b.d.q;

/**
 * Stand-in for the Firebase Storage download's failure relay (obfuscated name c.b.d.q.i): a
 * failure listener of the download that fails the completion source with the same exception.
 */
public class i implements c.b.b.a.m.f {
    private final c.b.b.a.m.j<byte[]> completion;

    public i(l reference, c.b.b.a.m.j<byte[]> completion) {
        this.completion = completion;
    }

    @Override
    public void a(Exception exception) {
        completion.setException(exception);
    }
}
