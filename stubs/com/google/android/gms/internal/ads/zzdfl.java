package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public interface zzdfl extends zzcuo {
    zzdfm zzh();
    zzdfl zzc(zzcpa value);
    zzdfl zzd(zzdfh value);
    zzdfl zze(zzdav value);
    zzdfl zzf(zzcus value);
}

