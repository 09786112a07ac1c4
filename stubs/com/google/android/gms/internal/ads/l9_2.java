package com.google.android.gms.internal.ads;

public class l9_2 implements zzdfm {
    public l9_2(com.google.android.gms.internal.ads.q9_2 a0, com.google.android.gms.internal.ads.zzcpa a1, com.google.android.gms.internal.ads.zzdfh a2, com.google.android.gms.internal.ads.zzcso a3, com.google.android.gms.internal.ads.zzfbe a4, com.google.android.gms.internal.ads.zzctz a5, com.google.android.gms.internal.ads.zzdqp a6, com.google.android.gms.internal.ads.zzdav a7, com.google.android.gms.internal.ads.zzcus a8, Object a9, Object a10, com.google.android.gms.internal.ads.zzexa a11, com.google.android.gms.internal.ads.zzewd a12, Object a13) {}
}
