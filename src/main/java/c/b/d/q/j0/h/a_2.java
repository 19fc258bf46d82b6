/*
 * Opens a connection for the URL and casts it to HttpURLConnection, so a non-HTTP URL fails the
 * cast.
 */
package c.b.d.q.j0.h;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    public HttpURLConnection a(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
