package com.google.android.gms.internal.ads;

public class zzewy {
    public zzewy(com.google.android.gms.internal.ads.zzgwb a0, com.google.android.gms.internal.ads.zzgwb a1, Object a2) {}
}
