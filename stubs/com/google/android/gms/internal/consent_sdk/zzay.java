package com.google.android.gms.internal.consent_sdk;

// Stand-in for the Google User Messaging Platform (consent) SDK: only what the merged game classes use.
public interface zzay {
    zzay zza(zzbs value);
    zzaz zzb_4();
}

