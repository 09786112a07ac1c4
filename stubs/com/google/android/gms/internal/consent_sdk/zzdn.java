package com.google.android.gms.internal.consent_sdk;

public class zzdn {
    public static Object zza(com.google.android.gms.internal.consent_sdk.zzbz a0) { return null; }
    public static Object zza(com.google.android.gms.internal.consent_sdk.zzbf a0) { return null; }
}
