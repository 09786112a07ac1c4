package com.google.android.gms.common.internal;

public class ApiExceptionUtil {
    public static Object fromStatus(com.google.android.gms.common.api.Status a0) { return null; }
}
