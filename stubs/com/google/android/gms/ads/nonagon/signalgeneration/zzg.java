package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.android.gms.internal.ads.zzcus;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public interface zzg {
    zzg zza(zzcus value);
    zzg zzb(zzae value);
    zzh zzc_3();
}

