package com.google.android.gms.measurement.internal;

public class zzeu {
    public boolean zza() { return false; }
}
