package c.b.b.a.i.j;

/**
 * Stand-in for the Play Games snapshots API (Snapshots; obfuscated name c.b.b.a.i.j.c_2), which
 * c.b.b.a.j.j.f implements.
 */
public interface c_2 {
}
