package com.google.android.gms.internal.measurement;

// Stand-in for Google Analytics for Firebase (play-services-measurement): only what the merged game classes use.
public interface zzo {
    String zza(String value);
}

