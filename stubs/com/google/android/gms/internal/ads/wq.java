package com.google.android.gms.internal.ads;

public class wq {
    public wq(Object a0, android.os.Handler a1, com.google.android.gms.internal.ads.zzhl a2) {}
}
