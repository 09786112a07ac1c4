package com.google.android.gms.internal.ads;

public class zzejo {
    public zzejo(com.google.android.gms.internal.ads.zzgwb a0, com.google.android.gms.internal.ads.zzgwb a1, com.google.android.gms.internal.ads.zzgwb a2, com.google.android.gms.internal.ads.zzgwb a3, com.google.android.gms.internal.ads.zzgwb a4, com.google.android.gms.internal.ads.zzgwb a5, Object a6, Object a7, Object a8) {}
}
