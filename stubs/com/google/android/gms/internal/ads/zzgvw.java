package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.nonagon.signalgeneration.zzae;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzgvw {
    public static void zzc(zzetd a0, Class a1) {}
    public static void zzc(zzern a0, Class a1) {}
    public static void zzc(Context a0, Class a1) {}
    public static void zzc(zzbjf a0, Class a1) {}
    public static void zzc(zzcus a0, Class a1) {}
    public static void zzc(zzae a0, Class a1) {}
    public static void zzc(zzdav a0, Class a1) {}
    public static void zzc(zzeho a0, Class a1) {}
    public static void zzc(zzcqx a0, Class a1) {}
    public static void zzc(zzcpa a0, Class a1) {}
    public static void zzc(zzdfh a0, Class a1) {}
    public static void zzb(zzbzz a0) {}
}
