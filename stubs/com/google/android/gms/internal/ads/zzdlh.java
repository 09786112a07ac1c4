package com.google.android.gms.internal.ads;

public class zzdlh {
    public Object f;
}
