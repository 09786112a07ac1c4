package com.google.android.gms.internal.ads;

public interface zzery {
    zzery zza(zzern value);
    zzerz zzb_3();
}

