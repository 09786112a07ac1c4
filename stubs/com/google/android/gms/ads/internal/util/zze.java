package com.google.android.gms.ads.internal.util;

public class zze {
    public static Object zzb(android.os.IBinder a0) { return null; }
    public static void zzb(String a0, android.os.RemoteException a1) {}
    public static Object zza;
}
