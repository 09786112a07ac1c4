package com.google.android.gms.internal.ads;

public class zzaol {
    public Object zzg() { return null; }
    public int zzal() { return 0; }
    public Object zzai() { return null; }
    public Object zzh() { return null; }
}
