package com.google.android.gms.internal.ads;

public class zzgvp {
    public static zzgwb zza(Object value) { return null; }
    public static zzgwb zzc(Object value) { return null; }
}
