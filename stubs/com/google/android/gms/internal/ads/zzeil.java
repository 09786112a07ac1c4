package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.client.zzq;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzeil {
    public zzcrf k;
    public zzeil(Context a0, zzq a1, String a2, zzevr a3, zzejf a4, zzbzz a5, zzdqc a6) {}
}
