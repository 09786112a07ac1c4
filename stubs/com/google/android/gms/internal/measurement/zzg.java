package com.google.android.gms.internal.measurement;

public class zzg {
    public Object zze(String a0, com.google.android.gms.internal.measurement.zzap a1) { return null; }
    public Object zza() { return null; }
    public void zzf(String a0, com.google.android.gms.internal.measurement.zzap a1) {}
}
