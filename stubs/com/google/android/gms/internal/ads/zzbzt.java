package com.google.android.gms.internal.ads;

public class zzbzt {
    public static void zzh(String message, Throwable error) {}
    public static void zzj(String message) {}
}
