package com.google.android.gms.internal.ads;

public class zzbqh {
    public Object d;
    public Object f;
    public Object e;
}
