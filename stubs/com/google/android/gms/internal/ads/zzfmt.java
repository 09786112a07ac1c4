package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public interface zzfmt {
    void zzd(zzfnd request, zzfng callback);
    void zzc(zzfni request, zzfng callback);
    void zza(zzfni request, zzfng callback);
    void zzb(zzfms request, zzfng callback);
}

