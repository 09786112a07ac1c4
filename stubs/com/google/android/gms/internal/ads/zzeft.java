package com.google.android.gms.internal.ads;

public class zzeft {
    public static zzgwb zza() { return null; }
}
