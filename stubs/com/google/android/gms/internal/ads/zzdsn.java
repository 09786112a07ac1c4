package com.google.android.gms.internal.ads;

public class zzdsn {
    public void zze() {}
    public void zzf() {}
}
