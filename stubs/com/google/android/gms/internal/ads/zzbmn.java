package com.google.android.gms.internal.ads;

public class zzbmn {
    public zzbmn(String a0) {}
}
