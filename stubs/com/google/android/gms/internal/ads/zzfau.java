package com.google.android.gms.internal.ads;

public class zzfau {
    public static void zzb(int code, Throwable error, String message) {}
}
