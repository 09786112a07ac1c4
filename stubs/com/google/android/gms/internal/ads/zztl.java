package com.google.android.gms.internal.ads;

public class zztl {
    public Object zza;
    public Object zzb;
    public boolean zzc;
    public boolean zze;
}
