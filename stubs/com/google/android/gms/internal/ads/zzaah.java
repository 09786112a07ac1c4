package com.google.android.gms.internal.ads;

public class zzaah {
    public Object zza() { return null; }
}
