package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzfnf {
    public static zzfne zzc() { return null; }
    public int zza() { return 0; }
    public String zzb() { return null; }
}
