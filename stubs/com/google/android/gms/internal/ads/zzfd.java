package com.google.android.gms.internal.ads;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzfd {
    public void zzC(int a0) {}
    public byte[] zzH() { return null; }
    public int zza() { return 0; }
    public int zzc() { return 0; }
    public void zzG(int a0) {}
    public int zzd() { return 0; }
    public void zzF(int a0) {}
    public int zzk() { return 0; }
    public int zzo() { return 0; }
    public void zzA(zzfc a0, int a1) {}
    public void zzD(byte[] a0, int a1) {}
}
