package com.google.android.gms.internal.ads;

public class zzfne {
    public void zzb(int code) {}
    public zzfnf zzc() { return null; }
}
