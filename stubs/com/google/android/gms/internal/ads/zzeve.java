package com.google.android.gms.internal.ads;

public class zzeve {
    public zzeve(com.google.android.gms.internal.ads.zzgwb a0) {}
}
