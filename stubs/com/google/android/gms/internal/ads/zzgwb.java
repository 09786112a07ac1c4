package com.google.android.gms.internal.ads;

public class zzgwb {
    public Object zzb() { return null; }
}
