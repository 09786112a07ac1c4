package com.google.android.gms.internal.ads;

import java.util.Set;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzbwp {
    public static Set l;
}
