package com.google.android.gms.internal.ads;

public class zzgvw {
    public static void zzc(com.google.android.gms.internal.ads.zzetd a0, Class a1) {}
    public static void zzc(com.google.android.gms.internal.ads.zzern a0, Class a1) {}
    public static void zzc(android.content.Context a0, Class a1) {}
    public static void zzc(com.google.android.gms.internal.ads.zzbjf a0, Class a1) {}
    public static void zzc(com.google.android.gms.internal.ads.zzcus a0, Class a1) {}
    public static void zzc(com.google.android.gms.ads.nonagon.signalgeneration.zzae a0, Class a1) {}
    public static void zzc(com.google.android.gms.internal.ads.zzdav a0, Class a1) {}
    public static void zzc(com.google.android.gms.internal.ads.zzeho a0, Class a1) {}
    public static void zzc(com.google.android.gms.internal.ads.zzcqx a0, Class a1) {}
    public static void zzc(com.google.android.gms.internal.ads.zzcpa a0, Class a1) {}
    public static void zzc(com.google.android.gms.internal.ads.zzdfh a0, Class a1) {}
    public static void zzb(com.google.android.gms.internal.ads.zzbzz a0) {}
}
