package c.b.b.a.m;

/**
 * Stand-in for the Play services Tasks API TaskCompletionSource (obfuscated name c.b.b.a.m.j):
 * field a is its task, which setResult or setException ends.
 */
public class j<T> {
    public final f0<T> a = new f0<>();

    public void setResult(T value) {
        a.setResult(value);
    }

    public void setException(Exception error) {
        a.setException(error);
    }
}
