package com.google.android.gms.ads;

/**
 * Stand-in for a Mobile Ads load error (LoadAdError). The stand-in ad service answers every
 * request with AdRequest.ERROR_CODE_NO_FILL.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
