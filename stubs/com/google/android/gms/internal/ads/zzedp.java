package com.google.android.gms.internal.ads;

public class zzedp {
    public A a;
    public D d;
    
    public static class A {
        public A zzd() { return null; }
        public com.google.android.gms.ads.internal.client.zze zza(Throwable error) { return null; }
    }
    public static class D {
        public void zza(com.google.android.gms.ads.internal.client.zze error) {}
    }
}
