package com.google.android.gms.internal.ads;

public class zzfiv {
    public Object zzd() { return null; }
    public Object zzb() { return null; }
    public Object zzc() { return null; }
}
