package com.google.android.gms.ads.internal.util;

public class zzaz {
    public static boolean zzb(Throwable a0) { return false; }
}
