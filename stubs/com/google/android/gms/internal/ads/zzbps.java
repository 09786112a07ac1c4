package com.google.android.gms.internal.ads;

public class zzbps {
    public void zze(String a0) {}
    public void zzg() {}
    public void zzf(Object a0) {}
}
