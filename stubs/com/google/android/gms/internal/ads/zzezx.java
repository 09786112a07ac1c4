package com.google.android.gms.internal.ads;

public class zzezx {
    public static zzgwb zza() { return null; }
}
