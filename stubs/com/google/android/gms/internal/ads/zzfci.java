package com.google.android.gms.internal.ads;

import java.util.Deque;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzfci {
    public Object d;
    public Deque c;
    public int e;
    public void a() {}
}
