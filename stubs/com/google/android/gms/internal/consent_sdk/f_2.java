package com.google.android.gms.internal.consent_sdk;

// Stand-in for the Google User Messaging Platform (consent) SDK: only what the merged game classes use.
public class f_2 {
    public zzdr c;
    public zzdr j;
    public zzdr k;
    public zzdr d;
    public zzdr e;
}
