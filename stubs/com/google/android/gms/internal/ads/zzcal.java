package com.google.android.gms.internal.ads;

public class zzcal {
    public void zzd(Object value) {}
    public void zze(zzbmn value) {}
}
