package com.google.android.gms.internal.ads;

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
