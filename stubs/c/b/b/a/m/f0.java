package c.b.b.a.m;

/**
 * Stand-in for the Play services Tasks API task implementation (obfuscated name c.b.b.a.m.f0),
 * the task that a TaskCompletionSource (c.b.b.a.m.j) hands out.
 */
public class f0<T> extends i<T> {
}
