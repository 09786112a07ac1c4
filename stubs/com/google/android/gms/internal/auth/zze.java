package com.google.android.gms.internal.auth;

public class zze {
    public static Object zzb(android.os.IBinder a0) { return null; }
}
