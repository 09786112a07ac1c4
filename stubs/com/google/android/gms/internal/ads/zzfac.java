package com.google.android.gms.internal.ads;

public class zzfac {
    public static boolean zza() { return false; }
}
