package com.google.android.gms.internal.ads;

import java.io.File;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public interface zzfko {
    boolean zza(File file);
}

