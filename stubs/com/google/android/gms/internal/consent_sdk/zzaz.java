package com.google.android.gms.internal.consent_sdk;

public interface zzaz {
    zzbe zza();
}

