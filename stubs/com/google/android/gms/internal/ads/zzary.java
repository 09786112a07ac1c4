package com.google.android.gms.internal.ads;

public class zzary {
    public Object zza() { return null; }
}
