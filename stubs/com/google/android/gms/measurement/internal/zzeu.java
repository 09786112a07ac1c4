package com.google.android.gms.measurement.internal;

// Stand-in for Google Analytics for Firebase (play-services-measurement): only what the merged game classes use.
public class zzeu {
    public boolean zza() { return false; }
}
