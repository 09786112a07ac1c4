package com.google.android.gms.internal.auth;

import android.os.Bundle;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;

// Stand-in for Google Play Services auth (play-services-auth-base): only what the merged game classes use.
public class zzf {
    public Bundle zzd(String account, Bundle options) { return null; }
    public AccountChangeEventsResponse zzh(AccountChangeEventsRequest request) { return null; }
}
