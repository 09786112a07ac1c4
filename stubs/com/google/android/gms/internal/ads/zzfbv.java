package com.google.android.gms.internal.ads;

public class zzfbv {
    public Object zza;
}
