package com.google.android.gms.internal.consent_sdk;

// Stand-in for the Google User Messaging Platform (consent) SDK: only what the merged game classes use.
public class zzdn {
    public static Object zza(zzbz a0) { return null; }
    public static Object zza(zzbf a0) { return null; }
}
