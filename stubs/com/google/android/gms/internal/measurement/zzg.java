package com.google.android.gms.internal.measurement;

// Stand-in for Google Analytics for Firebase (play-services-measurement): only what the merged game classes use.
public class zzg {
    public zzg zza() { return null; }
    public void zze(String name, zzap value) {}
    public void zzf(String name, zzap value) {}
}
