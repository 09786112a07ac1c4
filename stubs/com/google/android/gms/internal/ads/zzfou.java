package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzfou {
    public static boolean zza(zztl a0, zztl a1) { return false; }
}
