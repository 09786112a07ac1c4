package com.google.android.gms.internal.ads;

public class zzffq {
    public void zza(com.google.android.gms.internal.ads.zzfff a0) {}
}
