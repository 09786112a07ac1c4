package com.google.android.gms.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class AdError {
    public Object zza() { return null; }
    /**
     * Ignores the code, message and domain, which the Mobile Ads AdError keeps and returns.
     */
    public AdError(int a0, String a1, String a2) {}
}
