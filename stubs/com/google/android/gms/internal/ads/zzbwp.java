package com.google.android.gms.internal.ads;

public class zzbwp {
    public static Object l;
}
