package com.google.android.gms.internal.ads;

public class zzdmo {
    public Object zzd() { return null; }
}
