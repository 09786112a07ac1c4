package com.google.android.gms.common.internal;

public class ApiExceptionUtil {
    public static boolean fromStatus(com.google.android.gms.common.api.Status a0) { return false; }
}
