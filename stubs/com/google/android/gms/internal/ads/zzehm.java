package com.google.android.gms.internal.ads;

import android.view.View;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzehm {
    public D d;
    
    public static class D {
        public zzfwb zza(zzezr response, zzezf adConfig, View view, zzehr listener) { return null; }
    }
}
