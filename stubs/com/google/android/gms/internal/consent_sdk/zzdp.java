package com.google.android.gms.internal.consent_sdk;

public class zzdp {
    public static Object zza(com.google.android.gms.internal.consent_sdk.zzbs a0) { return null; }
}
