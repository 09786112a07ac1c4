package com.google.android.gms.internal.ads;

public class zzfff {
    public void zzg(Throwable a0) {}
    public void zzf(boolean a0) {}
}
