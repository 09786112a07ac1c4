package com.google.android.gms.ads.mediation;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class MediationInterstitialAd {
}
