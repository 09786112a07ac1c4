package com.google.android.gms.ads.internal;

import android.view.View;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public interface zzf {
    void zzb();
    void zzc();
    void zza(View view);
}

