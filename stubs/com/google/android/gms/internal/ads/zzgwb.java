package com.google.android.gms.internal.ads;

/** A provider. */
public interface zzgwb {
    Object zzb();
}
