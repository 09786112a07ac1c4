package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbbc;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzba {
    public static Flags zzc() { return null; }
    
    public static class Flags {
        public Object zzb(zzbbc flag) { return null; }
    }
}
