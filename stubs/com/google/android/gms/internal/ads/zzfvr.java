package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzfvr {
    public static zzfwb zzh(Object value) { return null; }
    public static zzfwb zzf(zzfwb input, Class exceptionType, zzcro fallback, Executor executor) { return null; }
    public static zzfwb zzm(zzfwb input, zzcrp next, Executor executor) { return null; }
    public static void zzq(zzfwb future, zzfvn callback, Executor executor) {}
}
