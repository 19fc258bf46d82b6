package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.tasks.TaskExecutors;

/**
 * Stand-in for the Mobile Ads banner view (AdView): a plain view that shows nothing.
 * setAdListener sets its listener; a(request) loads an ad, which the stand-in ad service answers
 * on the main thread with NO_FILL (code 3) through the listener's a(error).
 */
public class AdView extends View {
    private c.b.b.a.a.c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c.b.b.a.a.c_2 adListener) {
        this.listener = adListener;
    }

    public void a(c.b.b.a.a.e request) {
        final c.b.b.a.a.c_2 target = listener;
        if (target != null) {
            TaskExecutors.MAIN_THREAD.execute(() -> target.a(new c.b.b.a.a.j(c.b.b.a.a.j.NO_FILL)));
        }
    }
}
