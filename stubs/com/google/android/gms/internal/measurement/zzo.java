package com.google.android.gms.internal.measurement;

public interface zzo {
    String zza(String value);
}

