package com.google.android.gms.internal.ads;

public class zzfnf {
    public static Object zzc() { return null; }
    public static boolean zzb() { return false; }
    public static boolean zza() { return false; }
}
