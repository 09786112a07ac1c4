package com.google.android.gms.ads.mediation;

public class MediationBannerAd {
    public boolean getView() { return false; }
}
