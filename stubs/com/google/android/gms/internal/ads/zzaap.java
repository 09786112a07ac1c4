package com.google.android.gms.internal.ads;

public class zzaap {
    public long zzf() { return 0; }
    public Object zzd() { return null; }
}
