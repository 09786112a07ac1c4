package com.google.android.gms.internal.ads;

public class zzgvn {
    public static Object zzc(com.google.android.gms.internal.ads.zzejg a0) { return null; }
    public static com.google.android.gms.internal.ads.zzgwb zzc(com.google.android.gms.internal.ads.zzeyj a0) { return null; }
    public static Object zzc(boolean a0) { return null; }
    public static Object zzc(com.google.android.gms.internal.ads.zzezd a0) { return null; }
}
