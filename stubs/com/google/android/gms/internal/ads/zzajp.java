package com.google.android.gms.internal.ads;

import android.util.SparseArray;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzajp {
    public SparseArray e;
    public int k;
}
