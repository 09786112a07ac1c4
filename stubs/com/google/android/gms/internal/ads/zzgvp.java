package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzgvp {
    public static zzgwb zza(Object value) { return null; }
    public static zzgwb zzc(Object value) { return null; }
}
