package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzejo {
    public zzejo(zzgwb a0, zzgwb a1, zzgwb a2, zzgwb a3, zzgwb a4, zzgwb a5, Object a6, Object a7, Object a8) {}
}
