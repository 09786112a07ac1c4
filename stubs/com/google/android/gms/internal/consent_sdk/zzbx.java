package com.google.android.gms.internal.consent_sdk;

public class zzbx {
    public zzbx(com.google.android.gms.internal.consent_sdk.zzdr a0, com.google.android.gms.internal.consent_sdk.zzav a1, com.google.android.gms.internal.consent_sdk.zzcd a2) {}
}
