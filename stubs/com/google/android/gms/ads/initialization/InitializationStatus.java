package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Mobile Ads initialization status (InitializationStatus), handed to the listener
 * when the initialization is complete.
 */
public class InitializationStatus {
}
