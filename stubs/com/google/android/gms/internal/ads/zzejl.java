package com.google.android.gms.internal.ads;

public class zzejl {
    public static zzgwb zza() { return null; }
}
