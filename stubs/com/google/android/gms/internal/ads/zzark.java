package com.google.android.gms.internal.ads;

public class zzark {
    public Object a;
}
