package com.google.android.gms.internal.ads;

public interface zzfjw {
    void zza(int code, long time);
    void zzb(int code, long time, String value);
}

