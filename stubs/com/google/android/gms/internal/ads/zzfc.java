package com.google.android.gms.internal.ads;

public class zzfc {
    public Object zzd(int a0) { return null; }
    public Object zzl(int a0) { return null; }
    public zzfc(byte[] a0, int a1) {}
}
