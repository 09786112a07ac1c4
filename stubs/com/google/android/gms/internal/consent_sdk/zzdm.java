package com.google.android.gms.internal.consent_sdk;

public class zzdm {
    public static void zza(com.google.android.gms.internal.consent_sdk.zzdm a0, Object a1) {}
}
