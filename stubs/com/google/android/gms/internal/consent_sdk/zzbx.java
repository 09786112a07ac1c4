package com.google.android.gms.internal.consent_sdk;

// Stand-in for the Google User Messaging Platform (consent) SDK: only what the merged game classes use.
public class zzbx {
    public zzbx(zzdr a0, zzav a1, zzcd a2) {}
}
