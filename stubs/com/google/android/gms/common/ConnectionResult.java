package com.google.android.gms.common;

public class ConnectionResult {
    public static ConnectionResult RESULT_SUCCESS;
    public boolean isSuccess() { return false; }
}
