package c.b.b.a.e.k;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for a Play services API (GoogleApi; obfuscated name c.b.b.a.e.k.d_2) bound to a
 * context and a signed-in account, as the Play Games clients are: b() is its API client,
 * a(kind, call) runs a call that makes a Play Games screen's intent (such as the leaderboards,
 * c.b.b.a.i.a0); it fails when no account signed in. submitScore(board, score) keeps the account's
 * best score on a leaderboard (in scores, by "accountId/boardId").
 */
public class d_2 {
    public final Context context;
    public final GoogleSignInAccount account;

    public d_2(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public static final java.util.Map<String, Long> scores = new java.util.concurrent.ConcurrentHashMap<>();

    public void submitScore(String leaderboardId, long score) {
        if (account != null) {
            scores.merge(account.getId() + "/" + leaderboardId, score, Math::max);
        }
    }

    public e b() {
        return new e(account);
    }

    public Task<Intent> a(int kind, c.b.b.a.i.a0 call) {
        return screen(call.a());
    }

    protected Task<Intent> screen(Intent intent) {
        Task<Intent> task = new Task<>();
        if (account == null) {
            task.setException(new IllegalStateException("Not signed in to Play Games"));
        } else {
            task.setResult(intent);
        }
        return task;
    }
}
