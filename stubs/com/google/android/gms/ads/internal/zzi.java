package com.google.android.gms.ads.internal;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzi {
    public I i;
    
    public static class I {
        public void zzd(int code, long time) {}
        public void zze(int code, long time, String value) {}
    }
}
