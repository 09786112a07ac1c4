package com.google.android.gms.internal.ads;

public class zzeft {
    public static Object zza() { return null; }
}
