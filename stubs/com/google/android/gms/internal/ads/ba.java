package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class ba implements zzdeq {
    public ba(q9_2 a0, zzcso a1, zzfbe a2, zzctz a3, zzdqp a4, zzdav a5, zzcus a6, Object a7, zzeho a8, Object a9, zzexa a10, zzewd a11, Object a12) {}
}
