package com.google.android.gms.internal.ads;

public class zzfio {
    public Object zza(java.io.File a0) { return null; }
}
