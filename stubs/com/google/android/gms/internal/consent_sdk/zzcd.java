package com.google.android.gms.internal.consent_sdk;

// Stand-in for the Google User Messaging Platform (consent) SDK: only what the merged game classes use.
public class zzcd {
    public zzcd(zzdr a0, zzdr a1, zzav a2, zzax a3, zzdr a4, zzdr a5, zzdm a6, zzdr a7) {}
}
