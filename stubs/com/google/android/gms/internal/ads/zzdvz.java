package com.google.android.gms.internal.ads;

public class zzdvz {
    public Object c;
}
