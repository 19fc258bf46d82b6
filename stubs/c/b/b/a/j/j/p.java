package c.b.b.a.j.j;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Play Games achievements client (obfuscated name c.b.b.a.j.j.p): a(call) runs
 * the achievements call (c.b.b.a.j.j.r.a) and ends with its intent; it fails when no account
 * signed in. unlock(id) unlocks an achievement for the account (kept in unlocked as
 * "accountId/achievementId").
 */
public class p extends c.b.b.a.e.k.d_2 {
    public p(Context context, GoogleSignInAccount account) {
        super(context, account);
    }

    public static final java.util.Set<String> unlocked = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    public void unlock(String achievementId) {
        if (account != null) {
            unlocked.add(account.getId() + "/" + achievementId);
        }
    }

    public Task<Intent> a(r call) {
        return screen(call.a());
    }
}
