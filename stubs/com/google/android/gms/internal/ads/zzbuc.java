package com.google.android.gms.internal.ads;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

// Stand-in for the Google Mobile Ads SDK (play-services-ads): only what the merged game classes use.
public class zzbuc {
    public void zze(Object error) throws RemoteException {}
    public void zzf(ParcelFileDescriptor descriptor) throws RemoteException {}
}
