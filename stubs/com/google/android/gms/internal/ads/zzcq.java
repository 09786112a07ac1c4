package com.google.android.gms.internal.ads;

public class zzcq {
    public com.google.android.gms.internal.ads.zzcx zzn() { return null; }
    public int zze() { return 0; }
    public boolean zzx() { return false; }
    public boolean zzk() { return false; }
    public Object zzb() { return null; }
    public Object zzc() { return null; }
}
