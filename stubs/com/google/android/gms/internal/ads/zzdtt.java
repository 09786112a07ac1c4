package com.google.android.gms.internal.ads;

public class zzdtt {
    public E e;
    
    public static class E {
        public void zzk(String value) {}
    }
}
