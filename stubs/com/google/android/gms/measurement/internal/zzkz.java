package com.google.android.gms.measurement.internal;

public class zzkz {
    public Object zzaz() { return null; }
    public void b() {}
    public boolean x;
    public Object i;
    public Object zzav() { return null; }
    public void y() {}
    public Object zzay() { return null; }
    public Object c;
    public static void D(analytics.BundleStore a0) {}
    public java.util.List y;
    public com.google.android.gms.measurement.internal.zzeu b;
    public static void D(com.google.android.gms.measurement.internal.zzeu a0) {}
    public boolean A() { return false; }
    public void p() {}
    public Object z;
    public Object o;
    public Object t;
    public void w() {}
}
