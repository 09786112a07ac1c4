package com.google.android.gms.internal.ads;

public class zzdsn {
    public Object zze() { return null; }
    public void zzf() {}
}
