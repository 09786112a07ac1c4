package com.google.android.gms.auth;

// Stand-in for Google Play Services auth (play-services-auth-base): only what the merged game classes use.
public class zzl {
    public static void d(Object result) {}
}
