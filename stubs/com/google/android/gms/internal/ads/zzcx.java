package com.google.android.gms.internal.ads;

public class zzcx {
    public boolean zzo() { return false; }
    public Object zzf(int a0) { return null; }
    public Object zzd(int a0, com.google.android.gms.internal.ads.zzcu a1, boolean a2) { return null; }
    public Object zza(Object a0) { return null; }
}
