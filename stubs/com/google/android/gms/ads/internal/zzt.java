package com.google.android.gms.ads.internal;

public class zzt {
    public static Object zzo() { return null; }
    public static Object zzB() { return null; }
}
