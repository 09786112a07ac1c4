package com.google.android.gms.internal.consent_sdk;

public class f_2 {
    public com.google.android.gms.internal.consent_sdk.zzdr c;
    public com.google.android.gms.internal.consent_sdk.zzdr j;
    public com.google.android.gms.internal.consent_sdk.zzdr k;
    public com.google.android.gms.internal.consent_sdk.zzdr d;
    public com.google.android.gms.internal.consent_sdk.zzdr e;
}
