package com.google.android.gms.internal.ads;

public class zzfru {
    public static Object zzd() { return null; }
    public Object get(com.google.android.gms.internal.ads.zztl a0) { return null; }
}
