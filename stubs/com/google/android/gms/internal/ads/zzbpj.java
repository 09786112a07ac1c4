package com.google.android.gms.internal.ads;

public class zzbpj {
    public void zze(String a0) {}
    public void zzf(Object a0) {}
    public void zzh(com.google.android.gms.internal.ads.zzboz a0) {}
    public void zzg(Object a0) {}
}
