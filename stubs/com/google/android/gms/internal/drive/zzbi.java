package com.google.android.gms.internal.drive;

public class zzbi {
    public zzbi(Object a0) {}
}
