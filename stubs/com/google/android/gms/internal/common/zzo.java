package com.google.android.gms.internal.common;

// Stand-in for Google Play Services base (play-services-basement): only what the merged game classes use.
public class zzo {
}
