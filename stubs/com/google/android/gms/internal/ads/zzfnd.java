package com.google.android.gms.internal.ads;

public class zzfnd {
    public static Object zzg() { return null; }
}
