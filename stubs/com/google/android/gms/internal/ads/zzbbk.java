package com.google.android.gms.internal.ads;

public class zzbbk {
    public static zzbbc zzjN, zzdh, zzfZ;
}
