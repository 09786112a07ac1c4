package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

// Stand-in for Google Analytics for Firebase (play-services-measurement): only what the merged game classes use.
public class zzci {
    public void zze(String origin, String name, Bundle params, long timestamp) throws RemoteException {}
}
