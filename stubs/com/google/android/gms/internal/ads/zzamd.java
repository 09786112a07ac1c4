package com.google.android.gms.internal.ads;

import java.io.File;

public interface zzamd {
    File zza();
}

