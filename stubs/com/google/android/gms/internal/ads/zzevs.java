package com.google.android.gms.internal.ads;

public class zzevs {
    public zzevs(com.google.android.gms.internal.ads.zzgwb a0, Object a1, com.google.android.gms.internal.ads.zzgwb a2, Object a3, com.google.android.gms.internal.ads.zzgwb a4, com.google.android.gms.internal.ads.zzgwb a5, Object a6, com.google.android.gms.internal.ads.zzgwb a7) {}
}
