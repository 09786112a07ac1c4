package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class i2_2 {
    public static int a(byte[] a0, Object a1) { return 0; }
}
