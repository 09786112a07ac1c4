package com.google.android.gms.measurement.internal;

public class zzfp {
    public Object b;
}
