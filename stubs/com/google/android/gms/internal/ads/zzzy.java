package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzzy {
    public static zzzy zza;
    public static zzzy zzd(long a0, long a1) { return null; }
    public static zzzy zze(long a0) { return null; }
    public static zzzy zzf(long a0, long a1) { return null; }
}
