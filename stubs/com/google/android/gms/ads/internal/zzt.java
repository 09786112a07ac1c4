package com.google.android.gms.ads.internal;

import android.content.Context;
import com.google.android.gms.common.util.Clock;

public class zzt {
    public static Clock zzB() { return null; }
    public static Service zzo() { return null; }
    
    public static class Service {
        public boolean zzx(Context context) { return false; }
        public void zzt(Throwable error, String message) {}
    }
}
