package com.google.android.gms.internal.ads;

public class a2_2 {
    public a2_2(com.google.android.gms.internal.ads.zzajp a0, int a1) {}
}
