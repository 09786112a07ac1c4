package com.google.android.gms.internal.ads;

public class ee extends zzfch {
    public Object a, b;
}
