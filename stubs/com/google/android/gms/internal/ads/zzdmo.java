package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzdmo {
    public D zzd() { return null; }
    public void zzj() {}
    
    public static class D {
        public Object zza;
    }
}
