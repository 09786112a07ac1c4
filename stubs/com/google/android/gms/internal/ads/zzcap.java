package com.google.android.gms.internal.ads;

public class zzcap {
    public Object zza(Object a0) { return null; }
}
