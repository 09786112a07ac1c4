package com.google.android.gms.internal.ads;

public class zztl {
    public Object zza;
    public int zzb;
    public int zzc;
    public int zze;
}
