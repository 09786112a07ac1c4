package com.google.android.gms.internal.ads;

public interface zzdrd {
    zzdrn zza();
    zzdrr zzb_3();
}

