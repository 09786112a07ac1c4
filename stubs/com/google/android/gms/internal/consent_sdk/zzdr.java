package com.google.android.gms.internal.consent_sdk;

public class zzdr {
    public Object zzb() { return null; }
}
