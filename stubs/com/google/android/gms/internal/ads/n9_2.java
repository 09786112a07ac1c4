package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class n9_2 implements zzerx {
    public n9_2(q9_2 a0, zzetd a1, Object a2) {}
}
