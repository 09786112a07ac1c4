package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzevs {
    public zzevs(zzgwb a0, Object a1, zzgwb a2, Object a3, zzgwb a4, zzgwb a5, Object a6, zzgwb a7) {}
}
