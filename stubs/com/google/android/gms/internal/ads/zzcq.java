package com.google.android.gms.internal.ads;

public class zzcq {
    public zzcx zzn() { return null; }
    public int zze() { return 0; }
    public boolean zzx() { return false; }
    public long zzk() { return 0; }
    public int zzb() { return 0; }
    public int zzc() { return 0; }
}
