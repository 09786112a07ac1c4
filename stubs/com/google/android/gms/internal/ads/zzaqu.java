package com.google.android.gms.internal.ads;

public class zzaqu {
    public Object zza() { return null; }
}
