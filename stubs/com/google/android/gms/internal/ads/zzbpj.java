package com.google.android.gms.internal.ads;

public class zzbpj {
    public Object zze(String a0) { return null; }
    public Object zzf(boolean a0) { return null; }
    public Object zzh(com.google.android.gms.internal.ads.zzboz a0) { return null; }
    public Object zzg(boolean a0) { return null; }
}
