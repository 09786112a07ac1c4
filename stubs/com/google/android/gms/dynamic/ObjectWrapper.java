package com.google.android.gms.dynamic;

public class ObjectWrapper {
    public static Object wrap(Object a0) { return null; }
}
