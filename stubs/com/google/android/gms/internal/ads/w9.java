package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class w9 implements zzcqa {
    public w9(q9_2 a0, zzcpa a1, zzdfh a2, zzcso a3, zzfbe a4, zzctz a5, zzdqp a6, zzdav a7, zzcus a8, zzefr a9, zzeho a10, zzcqx a11, Object a12, zzexa a13, zzewd a14, Object a15) {}
}
