package com.google.android.gms.internal.ads;

import android.os.Handler;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class wq {
    public wq(Object a0, Handler a1, zzhl a2) {}
}
