package com.google.android.gms.dynamic;

public class ObjectWrapper {
    public static boolean wrap(boolean a0) { return false; }
}
