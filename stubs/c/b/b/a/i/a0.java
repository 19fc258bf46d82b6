package c.b.b.a.i;

import android.content.Intent;

/**
 * Stand-in for the Play Games call that makes the leaderboards screen's intent (obfuscated name
 * c.b.b.a.i.a0): a() is a plain intent with the action ACTION_SHOW.
 */
public class a0 {
    public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    public Intent a() {
        return new Intent(ACTION_SHOW);
    }
}
