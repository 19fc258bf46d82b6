package com.google.android.gms.ads;

/**
 * Stand-in for a Mobile Ads banner listener (AdListener). AdView calls onAdFailedToLoad when a
 * request fails to load; onAdLoaded would run on a loaded ad, onAdOpened on an opened ad,
 * onAdClicked on a click, onAdClosed and onAdImpression on closing and an impression, which the
 * stand-in, having no ads, never calls.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
