package com.google.android.gms.internal.ads;

public class zzdag {
    public static zzgwb zza() { return null; }
}
