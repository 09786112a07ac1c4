package com.google.android.gms.internal.ads;

public class j2_2 {
    public static long a(com.google.android.gms.internal.ads.zzfd a0) { return 0; }
}
