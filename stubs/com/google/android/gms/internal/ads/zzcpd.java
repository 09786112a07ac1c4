package com.google.android.gms.internal.ads;

public class zzcpd extends zzcrf {
    public void zzj() {}
}
