package com.google.android.gms.internal.ads;

public class ea implements com.google.android.gms.ads.nonagon.signalgeneration.zzh {
    public ea(com.google.android.gms.internal.ads.q9_2 a0, com.google.android.gms.ads.nonagon.signalgeneration.zzae a1, com.google.android.gms.internal.ads.zzcso a2, com.google.android.gms.internal.ads.zzdqp a3, com.google.android.gms.internal.ads.zzcus a4, Object a5, Object a6, Object a7) {}
}
