// Stand-in for an obfuscated library class of which the app uses two helpers of Firebase Storage and
// Play Games: a(uri) parses a storage Uri, a(call) passes a Play Games call on.
package c.b.b.a.e.q;

public class a_2 {
    public static android.net.Uri a(String uri) throws java.io.UnsupportedEncodingException {
        return android.net.Uri.parse(uri);
    }

    public static c.b.b.a.j.j.r a(c.b.b.a.j.j.r call) {
        return call;
    }
}
