package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class j2_2 {
    public static long a(zzfd a0) { return 0; }
}
