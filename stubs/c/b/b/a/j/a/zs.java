package c.b.b.a.j.a;

import android.content.Context;

import com.google.android.gms.tasks.TaskExecutors;

/**
 * Stand-in for the Mobile Ads SDK entry point (the MobileAds singleton; obfuscated name
 * c.b.b.a.j.a.zs): c() is the instance, a(context, applicationId, listener) initializes it, which
 * is complete at once: the listener runs on the main thread.
 */
public class zs {
    private static final zs instance = new zs();

    public static zs c() {
        return instance;
    }

    public void a(Context context, String applicationId, final c.b.b.a.a.v.c_2 listener) {
        if (listener != null) {
            TaskExecutors.MAIN_THREAD.execute(() -> listener.a(new c.b.b.a.a.v.b_2()));
        }
    }
}
