package com.google.android.gms.internal.ads;

public class zzfbv {
    public static Object zza;
}
