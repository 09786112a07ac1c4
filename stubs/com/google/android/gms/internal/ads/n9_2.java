package com.google.android.gms.internal.ads;

public class n9_2 implements zzerx {
    public n9_2(com.google.android.gms.internal.ads.q9_2 a0, com.google.android.gms.internal.ads.zzetd a1, Object a2) {}
}
