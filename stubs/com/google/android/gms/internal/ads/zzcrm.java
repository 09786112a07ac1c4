package com.google.android.gms.internal.ads;

public class zzcrm {
    public java.util.List zza;
}
