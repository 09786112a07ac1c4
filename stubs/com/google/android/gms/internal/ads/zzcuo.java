package com.google.android.gms.internal.ads;

public interface zzcuo {
    zzcuo zza(zzewd value);
    zzcuo zzb(zzexa value);
}

