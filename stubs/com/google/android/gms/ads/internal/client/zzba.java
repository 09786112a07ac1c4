package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbbc;

public class zzba {
    public static Flags zzc() { return null; }
    
    public static class Flags {
        public Object zzb(zzbbc flag) { return null; }
    }
}
