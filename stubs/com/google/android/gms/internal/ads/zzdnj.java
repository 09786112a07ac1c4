package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzdnj {
    public C c;
    public M m;
    
    public static class C {
        public void zza() {}
        public void zzc() {}
    }
    public static class M {
        public void zza() {}
    }
}
