package com.google.android.gms.common.api.internal;

import java.util.Set;

// Stand-in for Google Play Services base (play-services-basement): only what the merged game classes use.
public class zaad {
    public Set b;
}
