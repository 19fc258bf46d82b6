package com.google.android.gms.ads;

/**
 * Stand-in for a Mobile Ads request (AdRequest), built from its builder AdRequest.Builder. The
 * stand-in ad service serves nothing, so a request carries nothing; it answers every request with
 * ERROR_CODE_NO_FILL (3): it has no ad to show.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdRequest(Builder builder) {
    }

    /** Stand-in for the request builder (AdRequest.Builder). */
    public static class Builder {
    }
}
