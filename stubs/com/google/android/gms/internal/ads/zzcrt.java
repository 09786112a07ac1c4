package com.google.android.gms.internal.ads;

public class zzcrt {
    public static void a(com.google.android.gms.internal.ads.zzcrt a0) {}
    public Object a;
}
