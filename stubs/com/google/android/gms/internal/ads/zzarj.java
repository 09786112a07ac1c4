package com.google.android.gms.internal.ads;

public class zzarj {
    public boolean zza() { return false; }
}
