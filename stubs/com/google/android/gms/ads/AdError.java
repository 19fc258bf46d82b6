package com.google.android.gms.ads;

/**
 * Stand-in for a Mobile Ads error (AdError): getCode() is its code.
 */
public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
