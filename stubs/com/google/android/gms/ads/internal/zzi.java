package com.google.android.gms.ads.internal;

public class zzi {
    public I i;
    
    public static class I {
        public void zzd(int code, long time) {}
        public void zze(int code, long time, String value) {}
    }
}
