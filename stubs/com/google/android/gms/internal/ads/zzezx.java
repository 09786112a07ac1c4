package com.google.android.gms.internal.ads;

public class zzezx {
    public static boolean zza() { return false; }
}
