package com.google.android.gms.ads.internal;

import android.view.View;

public interface zzf {
    void zzb();
    void zzc();
    void zza(View view);
}

