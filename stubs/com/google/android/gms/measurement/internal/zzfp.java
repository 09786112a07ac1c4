package com.google.android.gms.measurement.internal;

import java.util.Map;

public class zzfp {
    public Map b;
}
