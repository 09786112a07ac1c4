package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzaae implements zzaap {
    public long zzd() { return 0; }
    public long zzf() { return 0; }
    public boolean zzm(byte[] target, int offset, int length, boolean allowEndOfInput) { return false; }
}
