package com.google.android.gms.internal.ads;

public class zzcfb {
    public Object zzad(String a0, com.google.android.gms.internal.ads.zzbii a1) { return null; }
    public Object zzT(com.google.android.gms.internal.ads.zzezf a0, com.google.android.gms.internal.ads.zzezi a1) { return null; }
    public void zzau(String a0, com.google.android.gms.internal.ads.zzbii a1) {}
    public void zzd(String a0, java.util.Map a1) {}
    public Object zzD() { return null; }
    public Object zzP() { return null; }
    public boolean getContext() { return false; }
}
