package com.google.android.gms.internal.ads;

public class zzbuc {
    public Object zzf(android.os.ParcelFileDescriptor a0) { return null; }
    public Object zze(boolean a0) { return null; }
}
