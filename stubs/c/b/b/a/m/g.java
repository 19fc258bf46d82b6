package c.b.b.a.m;

/**
 * Stand-in for the Play services Tasks API success listener (OnSuccessListener; obfuscated
 * name c.b.b.a.m.g): a(result) runs on the main thread when the task succeeds.
 */
public interface g<T> {
    void a(T result);
}
