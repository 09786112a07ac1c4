package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzaol {
    public Object zzg() { return null; }
    public int zzal() { return 0; }
    public Object zzai() { return null; }
    public Object zzh() { return null; }
}
