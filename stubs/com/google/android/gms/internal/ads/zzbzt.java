package com.google.android.gms.internal.ads;

public class zzbzt {
    public static void zzh(String a0, android.os.RemoteException a1) {}
    public static void zzj(String a0) {}
}
