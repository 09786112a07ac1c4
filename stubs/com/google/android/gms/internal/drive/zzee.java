package com.google.android.gms.internal.drive;

public class zzee {
    public void zzf(int a0) {}
    public zzee(Object a0, Object a1, int a2, com.google.android.gms.drive.events.ChangeListener a3) {}
}
