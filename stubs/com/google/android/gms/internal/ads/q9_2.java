package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class q9_2 {
    public zzgwb p, q, j, V, W, a0, F0, G0;
    public B b;
    
    public static class B {
        public zzbzz a;
    }
}
