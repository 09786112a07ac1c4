package com.google.android.gms.internal.ads;

public class zzehm {
    public Object d;
}
