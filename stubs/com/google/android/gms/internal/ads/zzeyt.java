package com.google.android.gms.internal.ads;

public class zzeyt {
    public zzeyt(com.google.android.gms.internal.ads.zzgwb a0, Object a1, Object a2, com.google.android.gms.internal.ads.zzgwb a3, com.google.android.gms.internal.ads.zzgwb a4, Object a5, com.google.android.gms.internal.ads.zzgwb a6) {}
}
