package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzars {
    public Object zzc() { return null; }
    public Object zzg() { return null; }
    public Object zzd() { return null; }
    public Object zzh() { return null; }
    public Object zzb() { return null; }
    public Object zzf() { return null; }
    public Object zza() { return null; }
    public Object zze() { return null; }
}
