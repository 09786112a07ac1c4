package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzeug {
    Map zza();
    Map zzb();
    Map zzc();
}

