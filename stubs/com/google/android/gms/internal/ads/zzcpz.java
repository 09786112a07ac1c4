package com.google.android.gms.internal.ads;

public interface zzcpz extends zzcuo {
    zzcqa zzh();
    zzcpz zzc(zzcpa value);
    zzcpz zzd(zzdfh value);
    zzcpz zze(zzeho value);
    zzcpz zzf(zzdav value);
    zzcpz zzg(zzcqx value);
    zzcpz zzi(zzcus value);
    zzcpz zzj(zzefr value);
}

