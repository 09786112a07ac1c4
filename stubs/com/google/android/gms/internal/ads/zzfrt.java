package com.google.android.gms.internal.ads;

public class zzfrt {
    public void zza(zztl id, zzcx timeline) {}
    public zzfru zzc() { return null; }
}
