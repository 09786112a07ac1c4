package com.google.android.gms.internal.ads;

public class zzcrf {
    public void zzb() {}
    public Object zzl() { return null; }
    public Object zzj() { return null; }
}
