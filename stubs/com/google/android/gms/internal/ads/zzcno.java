package com.google.android.gms.internal.ads;

import android.content.Context;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzcno {
    public Context c;
    public Object g;
    public H h;
    public I i;
    public J j;
    
    public static class H {
        public Object zzc, zzd;
    }
    public static class I {
        public Object zzd(Object a, H b, boolean c, String d, String e, Object f) { return null; }
    }
    public static class J {
        public void zza(Object value) {}
        public void zzc(Object value, int kind) {}
    }
}
