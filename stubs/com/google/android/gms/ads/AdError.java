package com.google.android.gms.ads;

public class AdError {
    public boolean zza() { return false; }
    public AdError(int a0, String a1, String a2) {}
}
