package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzbps {
    public void zze(String a0) {}
    public void zzg() {}
    public void zzf(Object a0) {}
}
