package com.google.android.gms.internal.ads;

public class zzcal {
    public Object zze(com.google.android.gms.internal.ads.zzbmn a0) { return null; }
}
