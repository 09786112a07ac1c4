package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzbki {
    public void zze(String error) throws RemoteException {}
    public void zzf() throws RemoteException {}
}
