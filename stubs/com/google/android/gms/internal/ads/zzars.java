package com.google.android.gms.internal.ads;

public class zzars {
    public Object zzc() { return null; }
    public Object zzg() { return null; }
    public Object zzd() { return null; }
    public Object zzh() { return null; }
    public Object zzb() { return null; }
    public Object zzf() { return null; }
    public Object zza() { return null; }
    public Object zze() { return null; }
}
