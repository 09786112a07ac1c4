package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzdrk {
    zzdrk zza(zzbjf value);
    zzdrk zzb(Context context);
    zzdrl zzc();
}

