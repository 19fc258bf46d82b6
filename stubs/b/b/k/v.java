package b.b.k;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for a merged helper class (obfuscated name b.b.k.v) that holds Google Sign-In's static
 * calls and argument checks: a(activity, options) makes a sign-in client, a(context) is the
 * account that signed in last (null before any), getSignedInAccountFromIntent(data) takes the
 * account from a sign-in result and makes it the last one; a(condition, message) checks an
 * argument, b(reference) a non-null reference, b(condition) a state.
 */
public final class v {
    private static GoogleSignInAccount lastAccount;

    private v() {
    }

    public static GoogleSignInClient a(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static synchronized GoogleSignInAccount a(Context context) {
        return lastAccount;
    }

    /** Succeeds with the account the sign-in result carries, or fails when it carries none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Task<GoogleSignInAccount> task = new Task<>();
        GoogleSignInAccount account = GoogleSignInClient.accountOf(data);
        if (account == null) {
            task.setException(new IllegalStateException("Sign-in was cancelled"));
        } else {
            synchronized (v.class) {
                lastAccount = account;
            }
            task.setResult(account);
        }
        return task;
    }

    public static void a(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T b(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void b(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
