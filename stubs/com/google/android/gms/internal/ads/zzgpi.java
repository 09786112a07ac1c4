package com.google.android.gms.internal.ads;

import java.io.IOException;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzgpi extends IOException {
    public static zzgpi zzd() { return new zzgpi(); }
}
