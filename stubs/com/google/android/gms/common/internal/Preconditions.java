package com.google.android.gms.common.internal;

import java.util.List;

// Stand-in for Google Play Services base (play-services-basement): only what the merged game classes use.
public class Preconditions {
    /**
     * Returns null and never throws, unlike Play services, which throws on null and returns the
     * argument.
     */
    public static List checkNotNull(Object a0) { return null; }
    public static void checkState(Object a0) {}
}
