package com.google.android.gms.internal.ads;

public interface zzfmt {
    void zzd(zzfnd request, zzfng callback);
    void zzc(zzfni request, zzfng callback);
    void zza(zzfni request, zzfng callback);
    void zzb(zzfms request, zzfng callback);
}

