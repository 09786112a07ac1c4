package com.google.android.gms.internal.ads;

public class zzdhy {
    public static java.util.List zza;
}
