package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzdgx {
    public H h;
    public D D;
    public void zzt(String name, boolean value) {}
    public void zzE(String name) {}
    
    public static class H {
        public void zzS(zzcfb view) {}
    }
    public static class D {
        public void zzd(Object value) {}
    }
}
