package com.google.android.gms.internal.ads;

import android.os.RemoteException;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzbpj {
    public void zze(String error) throws RemoteException {}
    public void zzf(Object error) throws RemoteException {}
    public void zzg(Object view) throws RemoteException {}
    public void zzh(zzboz ad) throws RemoteException {}
}
