package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Stand-in for the Mobile Ads SDK entry point (MobileAds): initialize(context, listener)
 * initializes it, which is complete at once: the listener runs on the main thread.
 */
public class MobileAds {
    private MobileAds() {
    }

    /**
     * Completes at once here, unlike the real SDK.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            TaskExecutors.MAIN_THREAD.execute(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
