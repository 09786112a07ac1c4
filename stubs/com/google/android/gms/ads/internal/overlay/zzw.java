package com.google.android.gms.ads.internal.overlay;

import java.util.Map;

public class zzw {
    public String a;
    public Object b;
    public boolean e;
    public void a(String event) {}
    public void b(String event, Map params) {}
}
