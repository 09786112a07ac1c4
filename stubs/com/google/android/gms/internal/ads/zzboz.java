package com.google.android.gms.internal.ads;

public class zzboz {
    public zzboz(com.google.android.gms.ads.mediation.MediationInterscrollerAd a0) {}
}
