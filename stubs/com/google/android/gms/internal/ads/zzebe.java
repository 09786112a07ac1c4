package com.google.android.gms.internal.ads;

public class zzebe {
    public zzebe(long a0, String a1, String a2, int a3) {}
}
