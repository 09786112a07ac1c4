package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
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

