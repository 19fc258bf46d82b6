package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.tasks.TaskExecutors;

/**
 * Stand-in for the Mobile Ads banner view (AdView): a plain view that shows nothing.
 * setAdListener sets its listener; loadAd(request) loads an ad, which the stand-in ad service
 * answers on the main thread with ERROR_CODE_NO_FILL (3) through the listener's onAdFailedToLoad.
 */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    /**
     * Always no fill here; the real AdView fetches an ad.
     */
    public void loadAd(AdRequest request) {
        final AdListener target = listener;
        if (target != null) {
            TaskExecutors.MAIN_THREAD.execute(() -> target.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL)));
        }
    }
}
