package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzewz {
    public zzewz(zzgwb a0, zzgwb a1, Object a2) {}
}
