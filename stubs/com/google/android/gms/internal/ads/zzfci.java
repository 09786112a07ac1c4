package com.google.android.gms.internal.ads;

public class zzfci {
    public Object d;
    public Object c;
    public Object e;
    public Object a() { return null; }
}
