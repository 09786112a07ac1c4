package com.google.android.gms.ads.internal.util;

public class zze {
    public static void zzb(String message, Throwable error) {}
}
