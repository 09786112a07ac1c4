package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public com.google.android.gms.measurement.internal.zzfy c;
}
