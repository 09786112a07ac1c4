package com.google.android.gms.internal.ads;

public class o9_2 implements zzerz {
    public o9_2(com.google.android.gms.internal.ads.q9_2 a0, com.google.android.gms.internal.ads.zzern a1, Object a2) {}
}
