package com.google.android.gms.internal.ads;

public class zzfnd {
    public String zzg() { return null; }
}
