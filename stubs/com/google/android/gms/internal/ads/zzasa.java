package com.google.android.gms.internal.ads;

public class zzasa {
    public Object zzc() { return null; }
    public Object zzb() { return null; }
}
