package com.google.android.gms.internal.ads;

public class zzajh {
    public zzajh(com.google.android.gms.internal.ads.a2_2 a0) {}
}
