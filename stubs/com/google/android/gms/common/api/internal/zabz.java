package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

// Stand-in for Google Play Services base (play-services-basement): only what the merged game classes use.
public interface zabz {
    void zaa(ConnectionResult result);
    void zab(Bundle bundle);
    void zac(int cause, boolean closing);
}

