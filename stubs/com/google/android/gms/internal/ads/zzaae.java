package com.google.android.gms.internal.ads;

public class zzaae implements zzaap {
    public long zzd() { return 0; }
    public long zzf() { return 0; }
    public boolean zzm(byte[] target, int offset, int length, boolean allowEndOfInput) { return false; }
}
