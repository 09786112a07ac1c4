package com.google.android.gms.internal.consent_sdk;

// Stand-in for the Google User Messaging Platform (consent) SDK: only what the merged game classes use.
public class zzbf {
    public zzbf(zzdr a0, zzdr a1, zzdr a2, zzdr a3, zzdr a4, zzbx a5) {}
}
