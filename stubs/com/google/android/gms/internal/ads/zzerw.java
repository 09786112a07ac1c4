package com.google.android.gms.internal.ads;

public interface zzerw {
    zzerw zza(zzetd value);
    zzerx zzb_3();
}

