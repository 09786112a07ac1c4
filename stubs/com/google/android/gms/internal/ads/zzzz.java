package com.google.android.gms.internal.ads;

public interface zzzz {
    zzzy zza(zzaap reader, long time);
    void zzb();
}

