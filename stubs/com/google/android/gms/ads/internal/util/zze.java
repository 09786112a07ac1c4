package com.google.android.gms.ads.internal.util;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zze {
    public static void zzb(String message, Throwable error) {}
}
