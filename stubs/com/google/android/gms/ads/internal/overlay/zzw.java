package com.google.android.gms.ads.internal.overlay;

import java.util.Map;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzw {
    public String a;
    public Object b;
    public boolean e;
    public void a(String event) {}
    public void b(String event, Map params) {}
}
