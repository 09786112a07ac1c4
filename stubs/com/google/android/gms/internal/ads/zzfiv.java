package com.google.android.gms.internal.ads;

public class zzfiv {
    public boolean zzd() { return false; }
    public boolean zzb() { return false; }
    public boolean zzc() { return false; }
}
