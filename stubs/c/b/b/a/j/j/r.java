package c.b.b.a.j.j;

import android.content.Intent;

/**
 * Stand-in for the Play Games call that makes the achievements screen's intent (obfuscated name
 * c.b.b.a.j.j.r): the call is the instance a, and a() is a plain intent with the action
 * ACTION_SHOW.
 */
public class r {
    public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final r a = new r();

    public Intent a() {
        return new Intent(ACTION_SHOW);
    }
}
