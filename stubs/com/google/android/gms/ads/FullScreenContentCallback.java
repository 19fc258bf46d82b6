package com.google.android.gms.ads;

/**
 * Stand-in for the callback of a full-screen ad (FullScreenContentCallback):
 * onAdFailedToShowFullScreenContent(error) failed to show, onAdDismissedFullScreenContent()
 * dismissed, onAdShowedFullScreenContent() shown, onAdClicked() and onAdImpression() click and
 * impression. No stand-in ad is ever shown, so none is called.
 */
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
