package com.google.android.gms.internal.ads;

public class zzcap {
    public void zza(Object a0) {}
}
