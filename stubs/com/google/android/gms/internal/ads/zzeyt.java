package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzeyt {
    public zzeyt(zzgwb a0, Object a1, Object a2, zzgwb a3, zzgwb a4, Object a5, zzgwb a6) {}
}
