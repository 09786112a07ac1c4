package com.google.android.gms.internal.ads;

public class zzgvp {
    public static Object zza(android.content.Context a0) { return null; }
    public static Object zza(com.google.android.gms.ads.internal.client.zzq a0) { return null; }
    public static Object zza(String a0) { return null; }
    public static Object zzc(String a0) { return null; }
}
