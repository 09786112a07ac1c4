package com.google.android.gms.internal.ads;

public class zzezc {
    public Object f;
    public Object e;
}
