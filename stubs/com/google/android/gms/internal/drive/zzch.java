package com.google.android.gms.internal.drive;

public class zzch {
    public Object getApplicationContext() { return null; }
    public Object getLooper() { return null; }
}
