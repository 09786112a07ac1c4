package com.google.android.gms.internal.ads;

public class zzdgx {
    public Object h;
    public Object zzt(String a0, boolean a1) { return null; }
    public Object D;
    public void zzE(String a0) {}
}
