package c.b.b.a.f;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for the scope holder of the Play Games sign-in (obfuscated name c.b.b.a.f.a_2): e is the
 * scope for saved games (snapshots) that the Play Games sign-in asks for.
 */
public final class a_2 {
    public static final Scope e = new Scope("saved-games");

    private a_2() {
    }
}
