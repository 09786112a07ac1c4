package com.google.android.gms.ads.internal;

public class zzi {
    public Object i;
}
