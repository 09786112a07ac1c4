package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;
import java.util.concurrent.locks.Lock;

// Stand-in for Google Play Services base (play-services-basement): only what the merged game classes use.
public class a_2 {
    public zabz d;
    public Callbacks g;
    public Bundle k;
    public ConnectionResult l, m;
    public boolean n;
    public Lock o;
    public static void f(a_2 client) {}
    
    public static class Callbacks {
        public void onConnectionSuspended(int cause) {}
    }
}
