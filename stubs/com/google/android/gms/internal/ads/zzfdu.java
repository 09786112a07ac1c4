package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzfdu {
    public F f;
    
    public static class F {
        public C c;
    }
    public static class C {
        public void zzb(zzfdi window, Throwable cause) {}
        public void zzd(zzfdi window) {}
    }
}
