package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzebe {
    public zzebe(long a0, String a1, String a2, int a3) {}
}
