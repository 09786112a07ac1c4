package com.google.android.gms.internal.ads;

public class zzfn {
    public static byte[] zzf;
    public static long zzo(long value) { return 0; }
}
