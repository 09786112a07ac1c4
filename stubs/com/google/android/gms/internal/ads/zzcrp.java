package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzcrp {
    public zzcrp(zzcrt a0, zzfvn a1, zzfwb a2) {}
}
