package com.google.android.gms.internal.ads;

public class zzfjm {
    public Object zza() { return null; }
    public Object zzb() { return null; }
}
