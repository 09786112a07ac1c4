package com.google.android.gms.internal.ads;

public class zzbbk {
    public static boolean zzjN;
    public static boolean zzdh;
    public static com.google.android.gms.internal.ads.zzbbc zzfZ;
}
