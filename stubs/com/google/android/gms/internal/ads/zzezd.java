package com.google.android.gms.internal.ads;

public class zzezd {
    public zzezd(com.google.android.gms.internal.ads.zzgwb a0, com.google.android.gms.internal.ads.zzgwb a1, com.google.android.gms.internal.ads.zzgwb a2) {}
}
