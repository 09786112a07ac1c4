package com.google.android.gms.internal.ads;

public class w9 implements zzcqa {
    public w9(com.google.android.gms.internal.ads.q9_2 a0, com.google.android.gms.internal.ads.zzcpa a1, com.google.android.gms.internal.ads.zzdfh a2, com.google.android.gms.internal.ads.zzcso a3, com.google.android.gms.internal.ads.zzfbe a4, com.google.android.gms.internal.ads.zzctz a5, com.google.android.gms.internal.ads.zzdqp a6, com.google.android.gms.internal.ads.zzdav a7, com.google.android.gms.internal.ads.zzcus a8, com.google.android.gms.internal.ads.zzefr a9, com.google.android.gms.internal.ads.zzeho a10, com.google.android.gms.internal.ads.zzcqx a11, Object a12, com.google.android.gms.internal.ads.zzexa a13, com.google.android.gms.internal.ads.zzewd a14, Object a15) {}
}
