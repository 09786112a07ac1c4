package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzaah {
    public Constructor<? extends zzaao> zza() throws ClassNotFoundException { return null; }
}
