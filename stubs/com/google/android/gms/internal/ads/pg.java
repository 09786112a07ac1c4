package com.google.android.gms.internal.ads;

public class pg {
    public Object a;
    public static Object c;
    public Object a(com.google.android.gms.internal.ads.zzfni a0, com.google.android.gms.internal.ads.zzfng a1, int a2) { return null; }
}
