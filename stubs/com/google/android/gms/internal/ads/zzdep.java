package com.google.android.gms.internal.ads;

public interface zzdep extends zzcuo {
    zzdeq zzh();
    zzdep zzc(zzeho value);
    zzdep zzd(zzdav value);
    zzdep zze(zzcus value);
}

