package com.google.android.gms.internal.ads;

public class zzcu {
    public int zzc(long positionUs) { return 0; }
}
