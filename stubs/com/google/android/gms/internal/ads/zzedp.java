package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzedp {
    public A a;
    public D d;
    
    public static class A {
        public A zzd() { return null; }
        public zze zza(Throwable error) { return null; }
    }
    public static class D {
        public void zza(zze error) {}
    }
}
