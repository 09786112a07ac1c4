package com.google.android.gms.internal.ads;

public interface zzfvn<V> {
    void zzb(V result);
    void zza(Throwable error);
}

