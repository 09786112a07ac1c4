package com.google.android.gms.internal.ads;

import android.os.RemoteException;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzbpp {
    public void zze(String error) throws RemoteException {}
    public void zzf(Object error) throws RemoteException {}
    public void zzg(zzbpd ad) throws RemoteException {}
}
