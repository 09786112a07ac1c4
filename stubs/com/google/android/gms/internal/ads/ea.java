package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class ea implements zzh {
    public ea(q9_2 a0, zzae a1, zzcso a2, zzdqp a3, zzcus a4, Object a5, Object a6, Object a7) {}
}
