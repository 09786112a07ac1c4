package com.google.android.gms.internal.ads;

import java.util.Map;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public interface zzeug {
    Map zza();
    Map zzb();
    Map zzc();
}

