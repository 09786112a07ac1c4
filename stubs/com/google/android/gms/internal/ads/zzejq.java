package com.google.android.gms.internal.ads;

public class zzejq {
    public Object c;
}
