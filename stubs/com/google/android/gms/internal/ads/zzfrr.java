package com.google.android.gms.internal.ads;

public class zzfrr {
    public static Object zzl() { return null; }
    public Object size() { return null; }
    public Object get(int a0) { return null; }
    public boolean isEmpty() { return false; }
    public boolean contains(com.google.android.gms.internal.ads.zztl a0) { return false; }
}
