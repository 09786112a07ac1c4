package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.android.gms.internal.ads.zzcus;

public interface zzg {
    zzg zza(zzcus value);
    zzg zzb(zzae value);
    zzh zzc_3();
}

