package com.google.android.gms.internal.ads;

public class zzasa {
    public boolean zzc() { return false; }
    public boolean zzb() { return false; }
}
