package com.google.android.gms.internal.ads;

import java.util.Set;

public class zzbwp {
    public static Set l;
}
