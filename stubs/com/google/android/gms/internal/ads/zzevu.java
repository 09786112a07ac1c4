package com.google.android.gms.internal.ads;

public interface zzevu {
    zzeil zza();
}

