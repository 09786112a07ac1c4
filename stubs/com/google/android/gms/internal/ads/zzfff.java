package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzfff {
    public void zzg(Throwable a0) {}
    public void zzf(boolean a0) {}
}
