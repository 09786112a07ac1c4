package com.google.android.gms.internal.ads;

public interface zzdfl extends zzcuo {
    zzdfm zzh();
    zzdfl zzc(zzcpa value);
    zzdfl zzd(zzdfh value);
    zzdfl zze(zzdav value);
    zzdfl zzf(zzcus value);
}

