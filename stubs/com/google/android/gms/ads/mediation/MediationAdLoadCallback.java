package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);
    void onFailure(AdError error);
    void onFailure(String error);
}

