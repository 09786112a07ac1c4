package com.google.android.gms.internal.ads;

public class zzfnf {
    public static zzfne zzc() { return null; }
    public int zza() { return 0; }
    public String zzb() { return null; }
}
