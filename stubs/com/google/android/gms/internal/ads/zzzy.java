package com.google.android.gms.internal.ads;

public class zzzy {
    public static Object zzd(long a0, long a1) { return null; }
    public static Object zze(long a0) { return null; }
    public static Object zzf(long a0, long a1) { return null; }
    public static Object zza;
}
