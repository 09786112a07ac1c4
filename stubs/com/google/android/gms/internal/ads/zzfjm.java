package com.google.android.gms.internal.ads;

public class zzfjm {
    public com.google.android.gms.internal.ads.zzaol zza() { return null; }
    public com.google.android.gms.internal.ads.zzaol zzb() { return null; }
}
