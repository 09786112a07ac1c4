package com.google.android.gms.dynamic;

public class DeferredLifecycleHelper {
    public Object a;
    public Object c;
    public Object b;
}
