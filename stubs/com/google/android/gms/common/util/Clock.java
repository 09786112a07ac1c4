package com.google.android.gms.common.util;

// Stand-in for Google Play Services base (play-services-basement): only what the merged game classes use.
public interface Clock {
    long currentTimeMillis();
    long elapsedRealtime();
}
