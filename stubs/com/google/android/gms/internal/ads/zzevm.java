package com.google.android.gms.internal.ads;

public class zzevm {
    public zzevm(Object a0, com.google.android.gms.internal.ads.zzgwb a1, com.google.android.gms.internal.ads.zzgwb a2, com.google.android.gms.internal.ads.zzgwb a3, com.google.android.gms.internal.ads.zzgwb a4, Object a5, Object a6) {}
}
