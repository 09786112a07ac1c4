package com.google.android.gms.ads.internal;

import android.content.Context;
import com.google.android.gms.common.util.Clock;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzt {
    public static Clock zzB() { return null; }
    public static Service zzo() { return null; }
    
    public static class Service {
        public boolean zzx(Context context) { return false; }
        public void zzt(Throwable error, String message) {}
    }
}
