package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.TaskCompletionSource;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class pg {
    public static Log c;
    public Service a;
    public void a(zzfni request, zzfng callback, int kind) {}
    
    public static class Log {
        public void zza(String message, Object... args) {}
    }
    public static class Service {
        public void zzs(mg task, TaskCompletionSource source) {}
    }
}
