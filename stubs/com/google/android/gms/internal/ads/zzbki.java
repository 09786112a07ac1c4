package com.google.android.gms.internal.ads;

public class zzbki {
    public Object zze(String a0) { return null; }
    public Object zzf() { return null; }
}
