package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Mobile Ads initialization listener (OnInitializationCompleteListener):
 * onInitializationComplete(status) runs when the initialization is complete.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
