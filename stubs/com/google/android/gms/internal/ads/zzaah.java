package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;

public class zzaah {
    public Constructor<? extends zzaao> zza() throws ClassNotFoundException { return null; }
}
