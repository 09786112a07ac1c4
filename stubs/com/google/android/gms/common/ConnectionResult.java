package com.google.android.gms.common;

// Stand-in for Google Play Services base (play-services-basement): only what the merged game classes use.
public class ConnectionResult {
    /**
     * Null here, and isSuccess is always false, unlike Play services, where RESULT_SUCCESS reports
     * success.
     */
    public static ConnectionResult RESULT_SUCCESS;
    public boolean isSuccess() { return false; }
}
