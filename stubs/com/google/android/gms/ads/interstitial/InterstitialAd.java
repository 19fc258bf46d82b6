package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Stand-in for an interstitial ad (InterstitialAd). The static load(context, unitId, request,
 * callback) loads one: the stand-in ad service has none to serve, so the callback's
 * onAdFailedToLoad(error) runs on the main thread with ERROR_CODE_NO_FILL (3) and no ad is ever
 * made; setFullScreenContentCallback(callback) and show(activity) are an ad's own calls.
 */
public abstract class InterstitialAd {
    /**
     * Always no fill here; the real load fetches an ad.
     */
    public static void load(Context context, String unitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        TaskExecutors.MAIN_THREAD.execute(() -> callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL)));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
