package c.b.d;

/**
 * Stand-in for FirebaseApp (obfuscated name c.b.d.c_2): e() is the default app of the process,
 * a() checks that it is not deleted (it never is), c_4 holds its options. The stand-in has no
 * project configuration, so no storage bucket is set.
 */
public class c_2 {
    private static final c_2 instance = new c_2();

    public final Options c_4 = new Options();

    public static c_2 e() {
        return instance;
    }

    public void a() {
    }

    /** Stand-in for the app's options (FirebaseOptions): a() is the storage bucket, or null. */
    public static class Options {
        public String a() {
            return null;
        }
    }
}
