package c.b.b.a.e.k;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for a Play services API client (GoogleApiClient; obfuscated name c.b.b.a.e.k.e): the
 * signed-in account whose data a call reads or writes (null when none).
 */
public class e {
    public final GoogleSignInAccount account;

    public e(GoogleSignInAccount account) {
        this.account = account;
    }
}
