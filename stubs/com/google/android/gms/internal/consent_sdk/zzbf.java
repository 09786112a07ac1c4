package com.google.android.gms.internal.consent_sdk;

public class zzbf {
    public zzbf(com.google.android.gms.internal.consent_sdk.zzdr a0, com.google.android.gms.internal.consent_sdk.zzdr a1, com.google.android.gms.internal.consent_sdk.zzdr a2, com.google.android.gms.internal.consent_sdk.zzdr a3, com.google.android.gms.internal.consent_sdk.zzdr a4, com.google.android.gms.internal.consent_sdk.zzbx a5) {}
}
