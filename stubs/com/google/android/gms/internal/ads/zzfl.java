package com.google.android.gms.internal.ads;

public class zzfl {
    public Object zzb(long a0) { return null; }
}
