package com.google.android.gms.internal.ads;

public class zzfgj {
    public void zzc(String a0, Object a1) {}
}
