package com.google.android.gms.common.internal;

public class Preconditions {
    public static java.util.List checkNotNull(boolean a0) { return null; }
    public static void checkState(boolean a0) {}
}
