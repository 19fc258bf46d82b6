package c.b.b.a.a.x;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.TaskExecutors;

/**
 * Stand-in for an interstitial ad (InterstitialAd; obfuscated name c.b.b.a.a.x.a_2). The static
 * a(context, unitId, request, callback) loads one: the stand-in ad service has none to serve, so
 * the callback's a(error) runs on the main thread with NO_FILL (code 3) and no ad is ever made;
 * a(callback) and a(activity) are an ad's own calls (set its full-screen callback, show it).
 */
public abstract class a_2 {
    public static void a(Context context, String unitId, c.b.b.a.a.e request, final b_2 callback) {
        TaskExecutors.MAIN_THREAD.execute(() -> callback.a(new c.b.b.a.a.j(c.b.b.a.a.j.NO_FILL)));
    }

    public abstract void a(c.b.b.a.a.i callback);

    public abstract void a(Activity activity);
}
