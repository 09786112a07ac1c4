package com.google.android.gms.internal.ads;

import java.util.ArrayList;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
/** An immutable list. */
public class zzfrr extends ArrayList {
    public static zzfrr zzl() { return null; }
}
