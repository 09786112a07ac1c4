package com.google.android.gms.internal.ads;

public interface zzaap {
    long zzd();
    long zzf();
}
