package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzcrt {
    public Executor a;
    public static void a(zzcrt owner) {}
}
