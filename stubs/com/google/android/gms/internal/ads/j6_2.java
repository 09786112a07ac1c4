package com.google.android.gms.internal.ads;

public class j6_2 {
    public j6_2(com.google.android.gms.internal.ads.zzboe a0) {}
}
