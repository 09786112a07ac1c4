package com.google.android.gms.internal.ads;

public class zzfl {
    public long zzb(long a0) { return 0; }
}
