package com.google.android.gms.internal.consent_sdk;

public class g_2 {
    public static com.google.android.gms.internal.consent_sdk.zzav a;
}
