package com.google.android.gms.internal.auth;

import android.os.IBinder;

// Stand-in for Google Play Services auth (play-services-auth-base): only what the merged game classes use.
public class zze {
    public static zzf zzb(IBinder binder) { return null; }
}
