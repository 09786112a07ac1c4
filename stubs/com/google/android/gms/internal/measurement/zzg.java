package com.google.android.gms.internal.measurement;

public class zzg {
    public zzg zza() { return null; }
    public void zze(String name, zzap value) {}
    public void zzf(String name, zzap value) {}
}
