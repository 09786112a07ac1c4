package com.google.android.gms.internal.ads;

public class zzbme {
    public void zzb() {}
}
