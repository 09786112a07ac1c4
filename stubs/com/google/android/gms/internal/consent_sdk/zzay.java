package com.google.android.gms.internal.consent_sdk;

public interface zzay {
    zzay zza(zzbs value);
    zzaz zzb_4();
}

