package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzfau {
    public static void zzb(int code, Throwable error, String message) {}
}
