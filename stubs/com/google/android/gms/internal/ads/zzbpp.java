package com.google.android.gms.internal.ads;

public class zzbpp {
    public void zze(String a0) {}
    public void zzg(com.google.android.gms.internal.ads.zzbpd a0) {}
    public void zzf(Object a0) {}
}
