package com.google.android.gms.internal.consent_sdk;

public class zzbz {
    public zzbz(com.google.android.gms.internal.consent_sdk.zzdr a0) {}
}
