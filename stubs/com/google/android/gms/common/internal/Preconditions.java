package com.google.android.gms.common.internal;

public class Preconditions {
    public static java.util.List checkNotNull(Object a0) { return null; }
    public static void checkState(Object a0) {}
}
