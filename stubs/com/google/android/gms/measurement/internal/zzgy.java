package com.google.android.gms.measurement.internal;

import android.os.Bundle;

// Stand-in for Google Analytics for Firebase (play-services-measurement): only what the merged game classes use.
public interface zzgy {
    void interceptEvent(String origin, String name, Bundle params, long timestamp);
}

