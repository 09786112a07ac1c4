package com.google.android.gms.internal.ads;

public class zzdmo {
    public D zzd() { return null; }
    public void zzj() {}
    
    public static class D {
        public Object zza;
    }
}
