package com.google.android.gms.internal.ads;

public class zzcrn {
    public zzcrn(com.google.android.gms.internal.ads.zzfvn a0) {}
}
