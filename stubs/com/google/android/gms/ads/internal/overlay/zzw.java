package com.google.android.gms.ads.internal.overlay;

public class zzw {
    public static Object a;
    public static void a(String a0) {}
    public static Object b;
    public static Object e;
    public static void b(String a0, java.util.HashMap a1) {}
}
