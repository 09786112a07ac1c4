package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Status;

// Stand-in for Google Play Services base (play-services-basement): only what the merged game classes use.
public class ApiExceptionUtil {
    public static Object fromStatus(Status a0) { return null; }
}
