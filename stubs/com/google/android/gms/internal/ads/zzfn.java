package com.google.android.gms.internal.ads;

public class zzfn {
    public static Object zzf;
    public static boolean zzo(boolean a0) { return false; }
}
