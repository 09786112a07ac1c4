package com.google.android.gms.internal.ads;

public class zzgvn {
    public static zzgwb zzc(Object provider) { return null; }
}
