package com.google.android.gms.internal.auth;

import android.os.IBinder;

public class zze {
    public static zzf zzb(IBinder binder) { return null; }
}
