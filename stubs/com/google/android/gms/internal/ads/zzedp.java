package com.google.android.gms.internal.ads;

public class zzedp {
    public static Object a;
    public static Object d;
}
