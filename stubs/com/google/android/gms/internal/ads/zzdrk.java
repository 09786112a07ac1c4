package com.google.android.gms.internal.ads;

import android.content.Context;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public interface zzdrk {
    zzdrk zza(zzbjf value);
    zzdrk zzb(Context context);
    zzdrl zzc();
}

