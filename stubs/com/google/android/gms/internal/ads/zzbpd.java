package com.google.android.gms.internal.ads;

public class zzbpd {
    public zzbpd(com.google.android.gms.ads.mediation.UnifiedNativeAdMapper a0) {}
}
