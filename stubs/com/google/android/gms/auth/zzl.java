package com.google.android.gms.auth;

public class zzl {
    public static void d(Object result) {}
}
