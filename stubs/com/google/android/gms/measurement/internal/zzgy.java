package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzgy {
    void interceptEvent(String origin, String name, Bundle params, long timestamp);
}

