package com.google.android.gms.internal.ads;

public class zzcpd {
    public Object zzj() { return null; }
}
