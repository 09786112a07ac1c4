package com.google.android.gms.internal.ads;

public class zzdvz {
    public C c;
    
    public static class C {
        public void zzb(zzezr pair) {}
    }
}
