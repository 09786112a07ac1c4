package com.google.android.gms.internal.ads;

import java.util.HashMap;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
/** An immutable map. */
public class zzfru extends HashMap {
    public static zzfru zzd() { return null; }
}
