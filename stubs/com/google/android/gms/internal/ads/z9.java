package com.google.android.gms.internal.ads;

import android.content.Context;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class z9 implements zzdrl {
    public Object a;
    public Object b;
    public z9(q9_2 a0, Context a1, zzbjf a2) {}
}
