package com.google.android.gms.internal.ads;

public class zzebc {
    public void zzd(com.google.android.gms.internal.ads.zzebe a0) {}
}
