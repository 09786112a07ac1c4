package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class o9_2 implements zzerz {
    public o9_2(q9_2 a0, zzern a1, Object a2) {}
}
