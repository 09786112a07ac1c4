package com.google.android.gms.internal.ads;

public class zzfrt {
    public void zza(com.google.android.gms.internal.ads.zztl a0, com.google.android.gms.internal.ads.zzcx a1) {}
    public Object zzc() { return null; }
}
