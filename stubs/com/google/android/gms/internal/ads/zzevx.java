package com.google.android.gms.internal.ads;

public class zzevx extends zzeww {
    public zzfwb zza() { return null; }
    public zzfwb zzb(Object first, Object second, Object third) { return null; }
}
