package com.google.android.gms.internal.ads;

public class zzaol {
    public boolean zzg() { return false; }
    public Object zzal() { return null; }
    public boolean zzai() { return false; }
    public boolean zzh() { return false; }
}
