package com.google.android.gms.common;

public class ConnectionResult {
    public static Object RESULT_SUCCESS;
}
