package com.google.android.gms.internal.ads;

public class zzdag {
    public static boolean zza() { return false; }
}
