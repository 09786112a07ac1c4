package com.google.android.gms.internal.ads;

public class zzcno {
    public Object j;
    public Object g;
    public Object h;
    public Object i;
    public boolean c;
}
