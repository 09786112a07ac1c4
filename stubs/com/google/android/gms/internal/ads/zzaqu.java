package com.google.android.gms.internal.ads;

public class zzaqu {
    public boolean zza() { return false; }
}
