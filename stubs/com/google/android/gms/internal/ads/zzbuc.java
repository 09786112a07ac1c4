package com.google.android.gms.internal.ads;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public class zzbuc {
    public void zze(Object error) throws RemoteException {}
    public void zzf(ParcelFileDescriptor descriptor) throws RemoteException {}
}
