package com.google.android.gms.ads.nonagon.signalgeneration;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public interface zzh {
}
