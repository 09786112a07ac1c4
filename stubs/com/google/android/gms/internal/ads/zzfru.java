package com.google.android.gms.internal.ads;

import java.util.HashMap;

/** An immutable map. */
public class zzfru extends HashMap {
    public static zzfru zzd() { return null; }
}
