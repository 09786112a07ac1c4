package com.google.android.gms.internal.ads;

public class zzcrf {
    public void zzb() {}
    public void zzj() {}
    public Object zzl() { return null; }
}
