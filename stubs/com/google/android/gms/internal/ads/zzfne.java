package com.google.android.gms.internal.ads;

public class zzfne {
    public void zzb(int a0) {}
    public boolean zzc() { return false; }
}
