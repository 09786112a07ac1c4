package com.google.android.gms.internal.ads;

import android.util.SparseArray;

public class zzajp {
    public SparseArray e;
    public int k;
}
