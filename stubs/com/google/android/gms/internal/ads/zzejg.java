package com.google.android.gms.internal.ads;

public class zzejg {
    public zzejg(com.google.android.gms.internal.ads.zzgwb a0) {}
}
