package com.google.android.gms.ads.internal.client;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zze {
    public int zza;
}
