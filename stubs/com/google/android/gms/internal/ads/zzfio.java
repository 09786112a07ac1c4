package com.google.android.gms.internal.ads;

import java.io.File;
import java.security.GeneralSecurityException;

public class zzfio {
    public boolean zza(File file) throws GeneralSecurityException { return false; }
}
