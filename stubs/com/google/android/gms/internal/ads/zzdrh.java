package com.google.android.gms.internal.ads;

public class zzdrh {
    public static Object zzc(boolean a0) { return null; }
}
