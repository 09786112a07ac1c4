package com.google.android.gms.internal.ads;

/** A future. */
public class zzfwb {
}
