package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzcx {
    public boolean zzo() { return false; }
    public Object zzf(int index) { return null; }
    public zzcu zzd(int index, zzcu period, boolean withId) { return null; }
    public int zza(Object uid) { return 0; }
}
