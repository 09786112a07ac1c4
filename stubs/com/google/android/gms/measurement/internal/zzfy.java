package com.google.android.gms.measurement.internal;

public class zzfy {
    public Object zzay() { return null; }
}
