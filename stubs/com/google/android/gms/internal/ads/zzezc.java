package com.google.android.gms.internal.ads;

public class zzezc {
    public zzdmo f;
    public Object e;
}
