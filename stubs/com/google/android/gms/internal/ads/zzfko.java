package com.google.android.gms.internal.ads;

import java.io.File;

public interface zzfko {
    boolean zza(File file);
}

