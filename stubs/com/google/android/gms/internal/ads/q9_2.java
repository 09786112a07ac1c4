package com.google.android.gms.internal.ads;

public class q9_2 {
    public com.google.android.gms.internal.ads.zzgwb p;
    public com.google.android.gms.internal.ads.zzgwb F0;
    public Object q;
    public Object V;
    public Object j;
    public Object W;
    public boolean a0;
    public boolean G0;
    public Object b;
}
