package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzeyx {
    public zzeyx(zzgwb a0, zzgwb a1, zzgwb a2, zzgwb a3, zzgwb a4, Object a5, Object a6, Object a7) {}
}
