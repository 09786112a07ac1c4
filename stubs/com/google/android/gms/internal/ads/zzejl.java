package com.google.android.gms.internal.ads;

public class zzejl {
    public static boolean zza() { return false; }
}
