package com.google.android.gms.internal.ads;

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
