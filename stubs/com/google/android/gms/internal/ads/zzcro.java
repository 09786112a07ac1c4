package com.google.android.gms.internal.ads;

public class zzcro {
    public zzcro(com.google.android.gms.internal.ads.zzfvn a0) {}
}
