package com.google.android.gms.internal.ads;

public class zzfac {
    public static zzgwb zza() { return null; }
}
