// Stand-in for an obfuscated library class of which the app uses two string joins (BearoffDatabase
// builds table file names and messages with them).
package c.a.b.a;

public class a_2 {
    public static String a(String first, String second, String third) {
        return first + second + third;
    }

    public static String b(String first, String second) {
        return first + second;
    }
}
