package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class l9_2 implements zzdfm {
    public l9_2(q9_2 a0, zzcpa a1, zzdfh a2, zzcso a3, zzfbe a4, zzctz a5, zzdqp a6, zzdav a7, zzcus a8, Object a9, Object a10, zzexa a11, zzewd a12, Object a13) {}
}
