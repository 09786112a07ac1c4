package com.google.android.gms.internal.ads;

public interface zzfks {
    zzevl zza_3();
}

