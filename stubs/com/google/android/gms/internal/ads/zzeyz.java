package com.google.android.gms.internal.ads;

public interface zzeyz {
    zzeyw zza();
    zzezc zzb();
}

