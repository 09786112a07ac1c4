package com.google.android.gms.ads.internal.client;

public class zzba {
    public static Object zzc() { return null; }
}
