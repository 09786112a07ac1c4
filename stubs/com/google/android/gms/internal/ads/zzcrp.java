package com.google.android.gms.internal.ads;

public class zzcrp {
    public zzcrp(com.google.android.gms.internal.ads.zzcrt a0, com.google.android.gms.internal.ads.zzfvn a1, com.google.android.gms.internal.ads.zzfwb a2) {}
}
