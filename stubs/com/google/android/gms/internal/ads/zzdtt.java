package com.google.android.gms.internal.ads;

public class zzdtt {
    public Object e;
}
