package com.google.android.gms.internal.consent_sdk;

public class zzdq {
    public static void zzb(com.google.android.gms.internal.consent_sdk.zzbs a0, Class a1) {}
}
