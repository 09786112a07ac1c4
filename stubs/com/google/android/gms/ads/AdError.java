package com.google.android.gms.ads;

public class AdError {
    public Object zza() { return null; }
    public AdError(int a0, String a1, String a2) {}
}
