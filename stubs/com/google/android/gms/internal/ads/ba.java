package com.google.android.gms.internal.ads;

public class ba implements zzdeq {
    public ba(com.google.android.gms.internal.ads.q9_2 a0, com.google.android.gms.internal.ads.zzcso a1, com.google.android.gms.internal.ads.zzfbe a2, com.google.android.gms.internal.ads.zzctz a3, com.google.android.gms.internal.ads.zzdqp a4, com.google.android.gms.internal.ads.zzdav a5, com.google.android.gms.internal.ads.zzcus a6, Object a7, com.google.android.gms.internal.ads.zzeho a8, Object a9, com.google.android.gms.internal.ads.zzexa a10, com.google.android.gms.internal.ads.zzewd a11, Object a12) {}
}
