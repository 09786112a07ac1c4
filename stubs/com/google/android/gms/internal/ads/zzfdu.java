package com.google.android.gms.internal.ads;

public class zzfdu {
    public Object f;
}
