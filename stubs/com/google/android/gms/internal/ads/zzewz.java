package com.google.android.gms.internal.ads;

public class zzewz {
    public zzewz(com.google.android.gms.internal.ads.zzgwb a0, com.google.android.gms.internal.ads.zzgwb a1, Object a2) {}
}
