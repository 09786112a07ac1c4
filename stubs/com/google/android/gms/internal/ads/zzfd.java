package com.google.android.gms.internal.ads;

public class zzfd {
    public Object zzC(int a0) { return null; }
    public Object zzH() { return null; }
    public Object zza() { return null; }
    public boolean zzc() { return false; }
    public Object zzG(int a0) { return null; }
    public Object zzd() { return null; }
    public Object zzF(int a0) { return null; }
    public Object zzk() { return null; }
    public Object zzo() { return null; }
    public void zzA(com.google.android.gms.internal.ads.zzfc a0, int a1) {}
    public Object zzD(Object a0, int a1) { return null; }
}
