package com.google.android.gms.internal.ads;

public class z9 implements zzdrl {
    public Object a;
    public Object b;
    public z9(com.google.android.gms.internal.ads.q9_2 a0, android.content.Context a1, com.google.android.gms.internal.ads.zzbjf a2) {}
}
