package com.google.android.gms.ads.internal.client;

public class zze {
    public int zza;
}
