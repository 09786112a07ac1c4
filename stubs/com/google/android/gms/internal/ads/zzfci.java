package com.google.android.gms.internal.ads;

import java.util.Deque;

public class zzfci {
    public Object d;
    public Deque c;
    public int e;
    public void a() {}
}
