package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzcq {
    public zzcx zzn() { return null; }
    public int zze() { return 0; }
    public boolean zzx() { return false; }
    public long zzk() { return 0; }
    public int zzb() { return 0; }
    public int zzc() { return 0; }
}
