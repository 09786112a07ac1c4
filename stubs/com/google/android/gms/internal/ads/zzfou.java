package com.google.android.gms.internal.ads;

public class zzfou {
    public static boolean zza(com.google.android.gms.internal.ads.zztl a0, com.google.android.gms.internal.ads.zztl a1) { return false; }
}
