package com.google.android.gms.internal.ads;

public interface zzajg {
    void zzb(zzfl format, zzaar output, zzajt idGenerator);
    void zza(zzfd packet);
}

