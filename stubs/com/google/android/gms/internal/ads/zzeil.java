package com.google.android.gms.internal.ads;

public class zzeil {
    public zzcrf k;
    public zzeil(android.content.Context a0, com.google.android.gms.ads.internal.client.zzq a1, String a2, com.google.android.gms.internal.ads.zzevr a3, com.google.android.gms.internal.ads.zzejf a4, com.google.android.gms.internal.ads.zzbzz a5, com.google.android.gms.internal.ads.zzdqc a6) {}
}
