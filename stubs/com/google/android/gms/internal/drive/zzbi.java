package com.google.android.gms.internal.drive;

public class zzbi {
    public zzbi(boolean a0) {}
}
