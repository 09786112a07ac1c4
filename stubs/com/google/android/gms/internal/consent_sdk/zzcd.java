package com.google.android.gms.internal.consent_sdk;

public class zzcd {
    public zzcd(com.google.android.gms.internal.consent_sdk.zzdr a0, com.google.android.gms.internal.consent_sdk.zzdr a1, com.google.android.gms.internal.consent_sdk.zzav a2, com.google.android.gms.internal.consent_sdk.zzax a3, com.google.android.gms.internal.consent_sdk.zzdr a4, com.google.android.gms.internal.consent_sdk.zzdr a5, com.google.android.gms.internal.consent_sdk.zzdm a6, com.google.android.gms.internal.consent_sdk.zzdr a7) {}
}
