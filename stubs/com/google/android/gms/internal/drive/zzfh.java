package com.google.android.gms.internal.drive;

public class zzfh {
    public Object c;
}
