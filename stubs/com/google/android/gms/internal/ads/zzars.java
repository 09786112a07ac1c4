package com.google.android.gms.internal.ads;

public class zzars {
    public boolean zzc() { return false; }
    public boolean zzg() { return false; }
    public boolean zzd() { return false; }
    public boolean zzh() { return false; }
    public boolean zzb() { return false; }
    public boolean zzf() { return false; }
    public boolean zza() { return false; }
    public boolean zze() { return false; }
}
