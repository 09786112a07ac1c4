package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzdrs {
    public static zzdrr zza(long a0, Object a1, Object a2, q9_2 a3, String a4) { return null; }
}
