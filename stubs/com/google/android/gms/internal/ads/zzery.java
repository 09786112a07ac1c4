package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public interface zzery {
    zzery zza(zzern value);
    zzerz zzb_3();
}

