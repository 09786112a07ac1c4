package com.google.android.gms.internal.ads;

public class zzeyj {
    public zzeyj(com.google.android.gms.internal.ads.zzgwb a0) {}
}
