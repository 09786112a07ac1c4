package com.google.android.gms.ads.internal.util;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzaz {
    public static Object zzb(Throwable a0) { return null; }
}
