package com.google.android.gms.internal.ads;

public class zzajp {
    public Object e;
    public Object k;
}
