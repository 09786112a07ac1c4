package com.google.android.gms.internal.ads;

public class i2_2 {
    public static Object a(Object a0, boolean a1) { return null; }
}
