package c.b.b.a.m;

/**
 * Stand-in for the Play services Tasks API failure listener (OnFailureListener; obfuscated
 * name c.b.b.a.m.f): a(exception) runs when the task fails.
 */
public interface f {
    void a(Exception exception);
}
