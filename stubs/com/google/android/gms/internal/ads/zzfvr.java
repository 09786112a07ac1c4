package com.google.android.gms.internal.ads;

public class zzfvr {
    public static com.google.android.gms.internal.ads.zzfwb zzh(Object a0) { return null; }
    public static Object zzf(com.google.android.gms.internal.ads.zzfwb a0, Class a1, com.google.android.gms.internal.ads.zzcro a2, Object a3) { return null; }
    public static void zzq(com.google.android.gms.internal.ads.zzfwb a0, Object a1, Object a2) {}
    public static Object zzm(Object a0, com.google.android.gms.internal.ads.zzcrp a1, Object a2) { return null; }
}
