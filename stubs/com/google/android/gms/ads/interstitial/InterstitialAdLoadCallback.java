package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the load callback of an interstitial ad (InterstitialAdLoadCallback):
 * onAdFailedToLoad(error) when the load failed, onAdLoaded(ad) with the loaded ad.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(InterstitialAd ad) {
    }
}
