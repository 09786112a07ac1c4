package com.google.android.gms.internal.ads;

public class zzdrs {
    public static com.google.android.gms.internal.ads.zzdrr zza(long a0, Object a1, Object a2, com.google.android.gms.internal.ads.q9_2 a3, String a4) { return null; }
}
