package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzfc {
    public int zzd(int a0) { return 0; }
    public void zzl(int a0) {}
    public zzfc(byte[] a0, int a1) {}
}
