package com.google.android.gms.internal.ads;

public interface zzbqz {
    void zza_3();
}

