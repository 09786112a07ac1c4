package com.facebook.internal;

public class a_2 {
    public static com.facebook.internal.a_2 c(android.content.Context a0) { return null; }
    public Object o;
    public Object l;
    public static void f(Object a0) {}
    public Object k;
    public boolean n;
    public Object m;
    public Object d;
    public Object g;
}
