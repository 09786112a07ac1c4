package com.google.android.gms.internal.ads;

public class zzary {
    public boolean zza() { return false; }
}
