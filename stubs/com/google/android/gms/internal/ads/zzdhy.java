package com.google.android.gms.internal.ads;

import java.util.List;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzdhy {
    public static List zza;
}
