package com.google.android.gms.measurement.internal;

import java.util.Map;

// Stand-in for Google Analytics for Firebase (play-services-measurement): only what the merged game classes use.
public class zzfp {
    public Map b;
}
