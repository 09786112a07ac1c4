package com.google.android.gms.internal.consent_sdk;

public class h_2 {
    public static com.google.android.gms.internal.consent_sdk.zzax a;
}
