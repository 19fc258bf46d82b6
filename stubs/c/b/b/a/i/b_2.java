package c.b.b.a.i;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for the Play Games entry point (Games; obfuscated name c.b.b.a.i.b_2): a(...) is the
 * achievements client (c.b.b.a.j.j.p), b(...) the leaderboards client, d(...) the snapshots client
 * of a signed-in account, h the snapshots API (c.b.b.a.j.j.f).
 */
public final class b_2 {
    public static final c.b.b.a.i.j.c_2 h = new c.b.b.a.j.j.f();

    private b_2() {
    }

    public static c.b.b.a.e.k.d_2 a(Context context, GoogleSignInAccount account) {
        return new c.b.b.a.j.j.p(context, account);
    }

    public static c.b.b.a.e.k.d_2 b(Context context, GoogleSignInAccount account) {
        return new c.b.b.a.e.k.d_2(context, account);
    }

    public static c.b.b.a.e.k.d_2 d(Context context, GoogleSignInAccount account) {
        return new c.b.b.a.e.k.d_2(context, account);
    }
}
