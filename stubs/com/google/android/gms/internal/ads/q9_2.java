package com.google.android.gms.internal.ads;

public class q9_2 {
    public zzgwb p, q, j, V, W, a0, F0, G0;
    public B b;
    
    public static class B {
        public zzbzz a;
    }
}
