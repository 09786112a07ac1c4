package com.google.android.gms.internal.ads;

public class zzdnj {
    public Object c;
    public Object m;
}
