package com.google.android.gms.internal.ads;

import java.io.File;
import java.security.GeneralSecurityException;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzfio {
    public boolean zza(File file) throws GeneralSecurityException { return false; }
}
