package com.google.android.gms.internal.ads;

public class zzdrh {
    public static Object zzc(Object a0) { return null; }
}
