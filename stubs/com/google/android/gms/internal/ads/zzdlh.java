package com.google.android.gms.internal.ads;

public class zzdlh {
    public com.google.android.gms.internal.ads.zzdgx f;
}
