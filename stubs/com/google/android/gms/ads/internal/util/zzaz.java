package com.google.android.gms.ads.internal.util;

public class zzaz {
    public static Object zzb(Throwable a0) { return null; }
}
