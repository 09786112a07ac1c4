package com.google.android.gms.internal.ads;

public class i2_2 {
    public static int a(byte[] a0, Object a1) { return 0; }
}
