package com.google.android.gms.internal.ads;

public interface zzfng {
    void zza(zzfnf result);
}

