package com.google.android.gms.internal.ads;

public class zzarj {
    public Object zza() { return null; }
}
