package com.google.android.gms.internal.ads;

public interface zzfcg {
    zzfwb zza(zzfch value);
    void zzb(zzfbv value);
}

