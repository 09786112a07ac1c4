package com.google.android.gms.ads.mediation;

public class MediationBannerAd {
    public Object getView() { return null; }
}
